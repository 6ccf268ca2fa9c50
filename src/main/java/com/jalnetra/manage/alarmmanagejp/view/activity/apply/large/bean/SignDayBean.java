/*
 * Holds the reply listing the days of an activity for sign-in, as resultCode, resultDesc and a
 * list of date strings; unlike the other beans it uses resultCode/resultDesc rather than code/msg.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import java.util.List;

/**
 * 活动的签到日期
 */
public class SignDayBean {
    private int resultCode;
    private String resultDesc;
    /** 活动的各天，yyyy-MM-dd */
    private List<String> dateList;

    public List<String> getDateList() {
        return dateList;
    }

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
