/*
 * Models a project list response in the code/msg/data shape, where data wraps one list of
 * RobotProjectListBean entries, each holding a projectId and a projectName.
 */
package com.jalnetra.manage.alarmmanagejp.bean.robot;

import java.util.List;

/**
 * 机器人所在的项目
 */
public class RobotProjectListResponse {
    private int code;
    private String msg;
    private RobotProjectListData data;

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

    public RobotProjectListData getData() {
        return data;
    }

    public void setData(RobotProjectListData data) {
        this.data = data;
    }

    public static class RobotProjectListData {
        /**
         * Null until set; entries keep their given order, and duplicate project ids are not
         * removed.
         */
        private List<RobotProjectListBean> list;

        public List<RobotProjectListBean> getList() {
            return list;
        }

        public void setList(List<RobotProjectListBean> list) {
            this.list = list;
        }
    }

    public static class RobotProjectListBean {
        /**
         * Kept as a String rather than a number, so "01" and "1" count as different ids.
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
