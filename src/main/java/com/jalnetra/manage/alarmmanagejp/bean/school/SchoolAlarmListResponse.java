/*
 * Holds one page of alarm records as an outer envelope of a numeric code, a message and a data
 * object, and the data object wraps a list of alarm entries. Each type is a plain holder with a
 * getter and setter per field and no logic. A reader walks from the response to getData, then
 * getList, then each entry, and checks for null at each step because unset reference fields stay
 * null.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 报警列表
 */
public class SchoolAlarmListResponse {
    /**
     * Stays 0 until set, and the class does not interpret it, so any success check against a value
     * is the caller's job.
     */
    private int code;
    private String msg;
    private SchoolAlarmListData data;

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

    public SchoolAlarmListData getData() {
        return data;
    }

    public void setData(SchoolAlarmListData data) {
        this.data = data;
    }

    public static class SchoolAlarmListData {
        private List<SchoolAlarmListBean> list;

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this object;
         * it is null if setList was never called.
         */
        public List<SchoolAlarmListBean> getList() {
            return list;
        }

        public void setList(List<SchoolAlarmListBean> list) {
            this.list = list;
        }
    }

    public static class SchoolAlarmListBean {
        /**
         * Alarm ids are long here, while the patrol task and point ids elsewhere in this package
         * are strings.
         */
        private long alarmId;
        /**
         * Times are kept as text exactly as given; nothing here parses or checks their format.
         */
        private String alarmTime;
        private String eventType;
        private String imgPath;
        /**
         * level, sourceType and status are raw integers with no range check, and statusDesc
         * carries separate text that is not derived from status.
         */
        private int level;
        private String projectName;
        private String sourceName;
        private int sourceType;
        private int status;
        private String statusDesc;

        public long getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(long alarmId) {
            this.alarmId = alarmId;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }
}
