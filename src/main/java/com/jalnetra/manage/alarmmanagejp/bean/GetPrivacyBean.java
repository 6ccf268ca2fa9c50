/*
 * Public fields hold a status, a title and content text.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

// 隐私协议
public class GetPrivacyBean {
    public int resultCode;
    public String resultDesc;
    public String title;
    public String content;
}
