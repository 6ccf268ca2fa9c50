/*
 * Generic reply wrapper whose data slot takes the payload type chosen by the caller; it has
 * getters and setters only, so a missing data field stays null and resultCode stays 0.
 */
package com.jalnetra.manage.alarmmanagejp.base;

/**
 * 带 data 的应用接口返回：resultCode 为 200 时成功
 */
public class ResponseT<T> implements DonotConfusion {
    private int resultCode;
    private String resultDesc;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
