/*
 * Pairs a String tag with a payload of the type argument; both are set in the constructor and can
 * be replaced later through the setters.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * EventBus 事件：tag 区分事件，data 为携带的数据
 */
public class MessageEvent<T> {
    private String tag;
    private T data;

    public MessageEvent(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
