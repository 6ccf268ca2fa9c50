/*
 * Holds three strings, tag, data and event, each stored and returned unchanged; data stays a raw
 * string, so any structure inside it has to be parsed by the caller.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 网页通过 JS 桥发来的消息：tag 区分，data 为参数，event 为回调函数名
 */
public class SignJsBean {
    private String tag;
    private String data;
    private String event;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
