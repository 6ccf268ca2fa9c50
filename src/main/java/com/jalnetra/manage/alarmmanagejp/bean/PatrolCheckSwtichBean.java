/*
 * Holds only a result code and its description.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class PatrolCheckSwtichBean {

    public int resultCode;
    public String resultDesc;
}
