/*
 * Models a project list response in the code/msg/data shape, where data wraps one list of
 * HikProjectListModel entries, each with a projectId and a projectName. The entry has the same two
 * fields as RobotProjectListBean but is a separate type, so a list of one cannot be assigned to a
 * list of the other.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 视频监控的项目列表
 */
public class HIkProjectListResponse {
    private int code;
    private String msg;
    private HikProjectListData data;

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

    public HikProjectListData getData() {
        return data;
    }

    public void setData(HikProjectListData data) {
        this.data = data;
    }

    public static class HikProjectListData {
        /**
         * Null until setList runs, so getData().getList() must be checked before iterating.
         */
        private List<HikProjectListModel> list;

        public List<HikProjectListModel> getList() {
            return list;
        }

        public void setList(List<HikProjectListModel> list) {
            this.list = list;
        }
    }

    public static class HikProjectListModel {
        /**
         * A String, so ids are compared with equals and keep leading zeros.
         */
        private String projectId;
        private String projectName;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
