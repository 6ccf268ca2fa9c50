/*
 * Photo upload result sent back to the page: a tag plus a DataBean. DataBean has three
 * constructors: one for an uploaded url alone, and two for a local file with remark, coordinates,
 * address and optionally verifyStatus. Fields a constructor does not set keep Java defaults: null
 * for strings, 0.0 for coordinates, 0 for verifyStatus.
 */
package com.jalnetra.manage.alarmmanagejp.view.web.bean;

import java.io.Serializable;

/**
 * 回给网页的照片上传结果
 */
public class UpLoadPicBean implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable while the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String tag;
    private DataBean data;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Also Serializable, since serializing the outer bean includes this field.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String url;
        private String filePath;
        private String remark;
        private double lat;
        private double lon;
        private String address;
        private int verifyStatus;

        /**
         * Url only. filePath, remark and address stay null, and lat, lon and verifyStatus stay 0.
         */
        public DataBean(String url) {
            this.url = url;
        }

        /**
         * Local file form. url stays null and verifyStatus stays 0.
         */
        public DataBean(String filePath, String remark, double lat, double lon, String address) {
            this.filePath = filePath;
            this.remark = remark;
            this.lat = lat;
            this.lon = lon;
            this.address = address;
        }

        public DataBean(String filePath, String remark, double lat, double lon, String address, int verifyStatus) {
            // Delegates to the five-argument form, then adds verifyStatus.
            this(filePath, remark, lat, lon, address);
            this.verifyStatus = verifyStatus;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }
}
