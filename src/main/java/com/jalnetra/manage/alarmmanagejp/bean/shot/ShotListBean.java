/*
 * Holds one list response: a numeric result code, its description and a list of entries. Each
 * entry carries an id, several text fields, a feedback time, a state and a path. The types only
 * store and return values; nothing here checks or converts them.
 */
package com.jalnetra.manage.alarmmanagejp.bean.shot;

import java.util.List;

/**
 * 随手拍列表
 */
public class ShotListBean {
    private int resultCode;
    private String resultDesc;
    /**
     * Stays null until setShot is called; getShot returns the same list object that was passed in,
     * so a change made through either reference is seen by both.
     */
    private List<ShotBean> shot;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public List<ShotBean> getShot() {
        return shot;
    }

    public void setShot(List<ShotBean> shot) {
        this.shot = shot;
    }

    /**
     * Static nested, so entries can be created without an outer ShotListBean instance.
     */
    public static class ShotBean {
        /**
         * Numeric fields default to 0 and string fields to null until their setters run.
         */
        private long id;
        private String title;
        private String typeDesc;
        private String orgName;
        private String personnelName;
        /**
         * Kept as a raw long; no unit or conversion is applied here.
         */
        private long feedbackTime;
        /**
         * Kept as a raw int; this class gives its values no meaning.
         */
        private int state;
        private String path;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public long getFeedbackTime() {
            return feedbackTime;
        }

        public void setFeedbackTime(long feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
