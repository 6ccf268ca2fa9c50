/*
 * Describes a page that a web page asks to open: a type, an event type, a url, a title and an id.
 * The two type fields are ints, so an omitted value reads as 0 rather than null, while the id is a
 * String.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 网页要求打开的页面
 */
public class JsOpenPageBean {
    private int type;
    private int eventType;
    private String url;
    private String title;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
