/*
 * Holds a type and a tag from a page message; both are Strings and stay null when the message
 * omits them.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 网页发给原生的消息
 */
public class JsBean {
    private String type;
    private String tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
