/*
 * Holds a public integer resultCode with its resultDesc text.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class AppUploadBean {

    /**
     * resultCode : 1
     * resultDesc : 录入成功
     */

    public int resultCode;
    public String resultDesc;

}
