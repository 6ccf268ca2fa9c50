/*
 * Holds a public integer resultCode and a resultDesc text.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class OnAddPointBean {

    /**
     * resultCode : 1
     * resultDesc : 操作成功
     */
    public int resultCode;
    public String resultDesc;

}
