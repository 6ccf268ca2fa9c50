/*
 * Holds the projects to place on a map, together with task counts, in the code, message and data
 * envelope. The single result carries an overall taskNum and a list of projects, each with an id,
 * name, latitude, longitude and its own count. Nothing here sums or checks those counts.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 地图上的项目及其任务数
 */
public class SchoolTaskProjectListResponse {
    private int code;
    private String msg;
    private SchoolTaskProjectListData data;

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

    public SchoolTaskProjectListData getData() {
        return data;
    }

    public void setData(SchoolTaskProjectListData data) {
        this.data = data;
    }

    public static class SchoolTaskProjectListData {
        private SchoolTaskProjectListResult result;

        public SchoolTaskProjectListResult getResult() {
            return result;
        }

        public void setResult(SchoolTaskProjectListResult result) {
            this.result = result;
        }
    }

    public static class SchoolTaskProjectListResult {
        /**
         * Stored separately from the per-project num values. With two projects of num 3 and 4,
         * taskNum is whatever was set; 7 is not computed here.
         */
        private int taskNum;
        private List<SchoolTaskProjectBean> projectList;

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public List<SchoolTaskProjectBean> getProjectList() {
            return projectList;
        }

        public void setProjectList(List<SchoolTaskProjectBean> projectList) {
            this.projectList = projectList;
        }
    }

    public static class SchoolTaskProjectBean {
        private long projectId;
        private String projectName;
        /**
         * latitude and longitude are doubles that default to 0.0, so a project with no coordinates
         * set reads as the point 0, 0 rather than as missing.
         */
        private double latitude;
        private double longitude;
        /**
         * num stays 0 when unset, the same value as an explicit zero.
         */
        private int num;

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
