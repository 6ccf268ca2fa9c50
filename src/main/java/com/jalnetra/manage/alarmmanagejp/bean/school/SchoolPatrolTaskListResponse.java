/*
 * Holds a list of patrol task summaries inside the code, message and data envelope. Each summary
 * is a flat holder for the task's id, title, project, time window, assigned people and point
 * counts, with no logic of its own. The taskId here is a string, matching the string pointId
 * values in the detail and point item responses.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 巡更任务列表
 */
public class SchoolPatrolTaskListResponse {
    private int code;
    private String msg;
    private SchoolPatrolTaskListData data;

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

    public SchoolPatrolTaskListData getData() {
        return data;
    }

    public void setData(SchoolPatrolTaskListData data) {
        this.data = data;
    }

    public static class SchoolPatrolTaskListData {
        private List<SchoolPatrolTaskListBean> list;

        public List<SchoolPatrolTaskListBean> getList() {
            return list;
        }

        public void setList(List<SchoolPatrolTaskListBean> list) {
            this.list = list;
        }
    }

    public static class SchoolPatrolTaskListBean {
        private String taskId;
        private String title;
        private String projectName;
        /**
         * Start and end times are strings, and no ordering between them is checked.
         */
        private String startTime;
        private String endTime;
        /**
         * All assigned people arrive as one string; nothing here splits it into separate names.
         */
        private String personNames;
        /**
         * pointNum and checkedPointNum are stored independently, and nothing keeps the checked
         * count at or below the total. With pointNum 5 and checkedPointNum 3, a caller computing
         * progress gets 3 of 5; any other pair is stored as given.
         */
        private int pointNum;
        private int checkedPointNum;
        /**
         * status is a raw integer and statusDesc is separately supplied text, so changing one does
         * not update the other.
         */
        private int status;
        private String statusDesc;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPersonNames() {
            return personNames;
        }

        public void setPersonNames(String personNames) {
            this.personNames = personNames;
        }

        public int getPointNum() {
            return pointNum;
        }

        public void setPointNum(int pointNum) {
            this.pointNum = pointNum;
        }

        public int getCheckedPointNum() {
            return checkedPointNum;
        }

        public void setCheckedPointNum(int checkedPointNum) {
            this.checkedPointNum = checkedPointNum;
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
