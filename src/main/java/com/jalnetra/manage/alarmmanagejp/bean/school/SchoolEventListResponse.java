/*
 * Holds the list of event types that can be reported, in the same code, message and data envelope
 * as the other responses here. Each entry pairs a numeric id with a display name. No lookup or
 * sorting happens in this code, so the list keeps the order it was given.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 可上报的事件类型
 */
public class SchoolEventListResponse {
    private int code;
    private String msg;
    private SchoolEventListData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SchoolEventListData getData() {
        return data;
    }

    public void setData(SchoolEventListData data) {
        this.data = data;
    }

    public static class SchoolEventListData {
        private List<SchoolEventBean> list;

        public List<SchoolEventBean> getList() {
            return list;
        }

        public void setList(List<SchoolEventBean> list) {
            this.list = list;
        }
    }

    public static class SchoolEventBean {
        /**
         * Stays 0 when unset, so an entry with no id cannot be told apart from one whose id really
         * is 0.
         */
        private long eventId;
        private String eventName;

        public long getEventId() {
            return eventId;
        }

        public void setEventId(long eventId) {
            this.eventId = eventId;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }
    }
}
