/*
 * Holds a list of task entries in the code, message and data envelope. Each entry is a flat record
 * of one task: its person-task id, event, level, and status with a name and a description. It also
 * holds the alarm, dispatch, handling and completion times, the place and source, and an image
 * path. The same entry type is reused as the basic record in SchoolTaskInfoResponse, so any change
 * to its fields affects both the list and the detail reply.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 任务列表
 */
public class SchoolTaskListResponse {
    private int code;
    private String msg;
    private SchoolTaskListData data;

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

    public SchoolTaskListData getData() {
        return data;
    }

    public void setData(SchoolTaskListData data) {
        this.data = data;
    }

    public static class SchoolTaskListData {
        private List<SchoolTaskListBean> list;

        public List<SchoolTaskListBean> getList() {
            return list;
        }

        public void setList(List<SchoolTaskListBean> list) {
            this.list = list;
        }
    }

    public static class SchoolTaskListBean {
        /**
         * A long id, not a string like the patrol task ids, and 0 when unset.
         */
        private long taskPersonId;
        private String eventName;
        /**
         * eventName and eventTypeName are two separate strings, and neither is derived from the
         * other.
         */
        private String eventTypeName;
        /**
         * level is a raw integer with no range enforced here.
         */
        private int level;
        /**
         * status has two text companions, statusName and statusDesc, both stored as given; setting
         * status changes neither of them.
         */
        private int status;
        private String statusName;
        private String statusDesc;
        /**
         * The four times are separate strings with no ordering checked, so a completeTime earlier
         * than alarmTime is kept as is; each is null until set.
         */
        private String alarmTime;
        private String dispatchTime;
        private String handleTime;
        private String completeTime;
        private String regionName;
        private String projectName;
        private String sourceName;
        /**
         * sourceType is a raw int like the one in the alarm list entries, and its values are not
         * defined in this code.
         */
        private int sourceType;
        /**
         * Holds path text only; no image is loaded or checked here.
         */
        private String imgPath;

        public long getTaskPersonId() {
            return taskPersonId;
        }

        public void setTaskPersonId(long taskPersonId) {
            this.taskPersonId = taskPersonId;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }

        public void setEventTypeName(String eventTypeName) {
            this.eventTypeName = eventTypeName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getDispatchTime() {
            return dispatchTime;
        }

        public void setDispatchTime(String dispatchTime) {
            this.dispatchTime = dispatchTime;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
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

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
