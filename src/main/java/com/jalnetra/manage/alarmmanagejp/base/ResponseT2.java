/*
 * Same wrapper shape as ResponseT but with code and msg; because an absent int reads as 0, a reply
 * missing code looks like success here.
 */
package com.jalnetra.manage.alarmmanagejp.base;

/**
 * 带 data 的 api 接口返回：code 为 0 时成功
 */
public class ResponseT2<T> implements DonotConfusion {
    private int code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
