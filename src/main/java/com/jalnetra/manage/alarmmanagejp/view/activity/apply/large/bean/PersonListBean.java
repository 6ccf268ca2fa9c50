/*
 * Holds the server's reply listing the security personnel of an activity and their positions: a
 * code and message, then a data object wrapping a list of PersonnelBean entries. Each entry has a
 * name, post, security name, phone, an int job and a latitude/longitude pair. Every member is a
 * plain getter or setter with no checks.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import java.util.List;

/**
 * 活动中的安保人员及其位置
 */
public class PersonListBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PersonnelBean> list;

        public List<PersonnelBean> getList() {
            return list;
        }

        public void setList(List<PersonnelBean> list) {
            this.list = list;
        }
    }

    /**
     * One person in the list; fields are kept exactly as given, so an absent job, latitude or
     * longitude reads 0 and an absent string reads null.
     */
    public static class PersonnelBean {
        private String personName;
        private String post;
        private String securityName;
        private String phone;
        private int job;
        /**
         * Latitude and longitude are separate doubles, so a position of 0.0, 0.0 cannot be told
         * apart from one that was never set.
         */
        private double latitude;
        private double longitude;

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getSecurityName() {
            return securityName;
        }

        public void setSecurityName(String securityName) {
            this.securityName = securityName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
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
    }
}
