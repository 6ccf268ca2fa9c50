/*
 * Pairs a Joda DateTime with an int value named wg.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import org.joda.time.DateTime;

/**
 * 这是用于接收当前的时期的类
 */

public class SignByMonthDateTimeBean {

    public DateTime dateTime;
    public int wg;

}
