/*
 * Wraps one Joda DateTime in a public field; getDateMillis returns its epoch milliseconds.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import org.joda.time.DateTime;

/**
 * 排班日历中批量选中的一天
 */
public class MultiDateSelectBean {
    public DateTime dateTime;

    public MultiDateSelectBean(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * 选中日期的毫秒时间
     */
    public long getDateMillis() {
        // Throws NullPointerException if dateTime was null.
        return dateTime.getMillis();
    }
}
