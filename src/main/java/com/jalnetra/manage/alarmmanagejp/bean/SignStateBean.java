/*
 * Holds only a result code and a description, with no data part, so all state it reports comes
 * from those two values; resultCode reads 0 and resultDesc reads null until set.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 人员签到状态
 */
public class SignStateBean {
    private int resultCode;
    private String resultDesc;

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
}
