/*
 * Holds a single url string from a reply; null when absent.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * OA 单点登录返回的页面地址
 */
public class OABean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
