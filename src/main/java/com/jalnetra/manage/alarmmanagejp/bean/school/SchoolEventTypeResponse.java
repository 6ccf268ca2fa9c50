/*
 * Response envelope that follows the JSON sample in the Javadoc: an int code, a message, and a
 * data object whose list holds event types, each an id and a name. Callers read
 * getData().getList() and then call getEventTypeId() and getEventTypeName() on each item.
 * getData() returns null if data was never set, and getList() returns null if the list was never
 * set.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

public class SchoolEventTypeResponse {


    /**
     * code : 1
     * msg : success
     * data : {"list":[{"eventTypeId":225,"eventTypeName":"异常插入"},{"eventTypeId":226,"eventTypeName":"异常拔出"},{"eventTypeId":227,"eventTypeName":"违反规定投喂"}]}
     */

    private int code;
    private String msg;
    private SchoolEventTypeData data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(SchoolEventTypeData data) {
        this.data = data;
    }

    public SchoolEventTypeData getData() {
        return data;
    }

    /**
     * Declared without static, so each instance is tied to an enclosing SchoolEventTypeResponse
     * and can only be created through one.
     */
    public class SchoolEventTypeData {
        /**
         * eventTypeId : 225
         * eventTypeName : 异常插入
         */

        List<SchoolEventTypeBean> list;

        public void setList(List<SchoolEventTypeBean> List) {
            this.list = List;
        }

        public List<SchoolEventTypeBean> getList() {
            return list;
        }

    }

    public static class SchoolEventTypeBean {
        /**
         * Held as long. An unset id reads back as 0.
         */
        private long eventTypeId;
        private String eventTypeName;

        public void setEventTypeId(long eventTypeId) {
            this.eventTypeId = eventTypeId;
        }

        public long getEventTypeId() {
            return eventTypeId;
        }

        public void setEventTypeName(String eventTypeName) {
            this.eventTypeName = eventTypeName;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }
    }
}
