/*
 * Carries only a result code and its description for a reply.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 安检入职返回值
 */

public class SecurityEntryBean {

    public int resultCode;
    public String resultDesc;
}
