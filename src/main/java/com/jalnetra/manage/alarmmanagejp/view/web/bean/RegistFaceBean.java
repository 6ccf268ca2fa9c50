/*
 * Plain bean holding a face registration result's numeric code and message, with one getter and
 * setter per field.
 */
package com.jalnetra.manage.alarmmanagejp.view.web.bean;

// 人脸注册结果
public class RegistFaceBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
