/*
 * Holds a public integer resultCode and its resultDesc text.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class AddRouteBean {

    /**
     * resultCode : 1
     * resultDesc : 更新成功
     */

    public int resultCode;
    public String resultDesc;

}
