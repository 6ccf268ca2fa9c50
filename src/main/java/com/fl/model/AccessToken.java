/*
 * Holds a token string together with the full response body it was read from, built after a
 * successful fetch.
 */
package com.fl.model;

/**
 * 人脸云的 access_token 及其原始应答
 */
public class AccessToken {
    private String accessToken;
    private String jsonRes;

    public AccessToken(String accessToken, String jsonRes) {
        this.accessToken = accessToken;
        this.jsonRes = jsonRes;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
