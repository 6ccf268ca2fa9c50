/*
 * Reply with both status pairs at once, so one class can read either kind of interface. An absent
 * int stays 0, so a reply carrying only resultCode still shows code 0; check the pair that matches
 * the interface called.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 通用返回：应用接口用 resultCode/resultDesc，api 接口用 code/msg
 */
public class BaseBean {
    private int resultCode;
    private String resultDesc;
    private int code;
    private String msg;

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
