/*
 * Holds a public integer resultCode and a resultDesc text.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class LeaveBean {

    /**
     * resultCode : 1
     * resultDesc : 录入成功
     */
    public int resultCode;
    public String resultDesc;

}
