/*
 * Location reply sent back to a page: a tag plus a data object with latitude, longitude and an
 * address.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 回给网页的当前位置
 */
public class LoationCallBackBean {
    /**
     * A String, as is JsBean's tag, so a reply can carry the same tag value as the message it
     * answers.
     */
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

    public static class DataBean {
        private double latitude;
        private double longitude;
        private String address;

        /**
         * This is the only constructor, so DataBean has no no-argument constructor; code that
         * builds one must supply coordinates and address together.
         */
        public DataBean(double latitude, double longitude, String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
