/*
 * Holds the raw JSON body of one face request's response.
 */
package com.fl.model;

/**
 * 人脸注册、查询、识别的原始应答
 */
public class RegResult {
    private String jsonRes;

    public RegResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
