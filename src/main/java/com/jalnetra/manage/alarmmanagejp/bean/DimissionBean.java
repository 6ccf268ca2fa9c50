/*
 * Holds a public resultCode integer and a resultDesc text.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class DimissionBean {

    //1表示成功
    public int resultCode;
    public String resultDesc;
}
