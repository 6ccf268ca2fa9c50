/*
 * Holds an id, which may be null, and a code string.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class QrcodeBean {

    public Long id;
    public String code;
}
