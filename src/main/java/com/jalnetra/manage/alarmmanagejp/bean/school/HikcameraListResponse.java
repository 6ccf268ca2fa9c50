/*
 * Models a camera list response in the code/msg/data shape, where data wraps one list of
 * HikCameraListModel entries. Each entry carries three identifying strings, a capabilitySet string
 * and two int fields, deviceSource and status. HikFavoriteListResponse reuses this entry class for
 * the cameras inside each favorite, so changes here reach both responses.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 项目下的摄像头列表
 */
public class HikcameraListResponse {
    private int code;
    private String msg;
    private HikCameraListData data;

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

    public HikCameraListData getData() {
        return data;
    }

    public void setData(HikCameraListData data) {
        this.data = data;
    }

    public static class HikCameraListData {
        /**
         * Null until setList runs; entries keep their given order, and nothing filters them by
         * status.
         */
        private List<HikCameraListModel> list;

        public List<HikCameraListModel> getList() {
            return list;
        }

        public void setList(List<HikCameraListModel> list) {
            this.list = list;
        }
    }

    public static class HikCameraListModel {
        private String cameraId;
        private String cameraName;
        /**
         * Held apart from cameraId as a second string; nothing here ties one value to the other.
         */
        private String cameraIndexCode;
        /**
         * A single string, not a list, so any splitting into separate capabilities happens outside
         * this class.
         */
        private String capabilitySet;
        /**
         * deviceSource and status are unchecked ints that read 0 until set, so 0 cannot be told
         * apart from a missing value.
         */
        private int deviceSource;
        private int status;

        public String getCameraId() {
            return cameraId;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public String getCameraIndexCode() {
            return cameraIndexCode;
        }

        public void setCameraIndexCode(String cameraIndexCode) {
            this.cameraIndexCode = cameraIndexCode;
        }

        public String getCapabilitySet() {
            return capabilitySet;
        }

        public void setCapabilitySet(String capabilitySet) {
            this.capabilitySet = capabilitySet;
        }

        public int getDeviceSource() {
            return deviceSource;
        }

        public void setDeviceSource(int deviceSource) {
            this.deviceSource = deviceSource;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
