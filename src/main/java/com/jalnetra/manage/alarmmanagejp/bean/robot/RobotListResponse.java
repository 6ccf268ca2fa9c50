/*
 * Models a robot list response in the same code/msg/data shape, where data holds one list of
 * RobotListBean entries, each with a device id, a device name and an int status.
 */
package com.jalnetra.manage.alarmmanagejp.bean.robot;

import java.util.List;

/**
 * 项目下的机器人
 */
public class RobotListResponse {
    private int code;
    private String msg;
    /**
     * Null until setData runs, and the list inside is not created here either, so
     * getData().getList() needs two null checks.
     */
    private RobotListData data;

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

    public RobotListData getData() {
        return data;
    }

    public void setData(RobotListData data) {
        this.data = data;
    }

    public static class RobotListData {
        private List<RobotListBean> list;

        public List<RobotListBean> getList() {
            return list;
        }

        public void setList(List<RobotListBean> list) {
            this.list = list;
        }
    }

    public static class RobotListBean {
        /**
         * A String, so ids are compared with equals, and "007" stays distinct from "7".
         */
        private String deviceId;
        private String deviceName;
        /**
         * Unchecked int that reads 0 until set, so an entry with no status cannot be told from one
         * whose status is 0.
         */
        private int status;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
