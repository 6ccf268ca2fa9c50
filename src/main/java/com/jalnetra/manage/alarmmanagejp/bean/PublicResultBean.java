/*
 * Holds only a result code and its description.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class PublicResultBean {

    public int resultCode;
    public String resultDesc;
}
