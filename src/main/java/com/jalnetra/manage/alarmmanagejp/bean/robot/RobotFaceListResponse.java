/*
 * Models a face-capture list response. It holds a code and msg, then a data object whose single
 * list holds RobotFaceBean entries, each with an alarm time, an image path, a project name and a
 * sprintType string. Reading an entry goes through getData().getList().get(i), and both data and
 * list are null until set.
 */
package com.jalnetra.manage.alarmmanagejp.bean.robot;

import java.util.List;

/**
 * 机器人抓拍的人脸
 */
public class RobotFaceListResponse {
    private int code;
    private String msg;
    /**
     * Null when there is no data part, so a caller must check it before reaching the list.
     */
    private RobotFaceListData data;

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

    public RobotFaceListData getData() {
        return data;
    }

    public void setData(RobotFaceListData data) {
        this.data = data;
    }

    public static class RobotFaceListData {
        private List<RobotFaceBean> list;

        public List<RobotFaceBean> getList() {
            return list;
        }

        public void setList(List<RobotFaceBean> list) {
            this.list = list;
        }
    }

    public static class RobotFaceBean {
        /**
         * Stored as text, not as a number, so ordering entries by it compares characters; "9:00"
         * sorts after "10:00" because '9' is greater than '1'.
         */
        private String alarmTime;
        private String imgPath;
        private String projectName;
        /**
         * Kept as whatever string the setter receives, with no check.
         */
        private String sprintType;

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getSprintType() {
            return sprintType;
        }

        public void setSprintType(String sprintType) {
            this.sprintType = sprintType;
        }
    }
}
