/*
 * Holds a month's attendance reply: a list of entries, each a date string and an int named wg.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 根据时间获取的考勤信息
 */

public class SignRecordByMonthBean {

    public int resultCode;
    public String resultDesc;
    public List<DutyListBean> dutyList;

    public static class DutyListBean {
        public String logDate;
        public int wg;
    }
}
