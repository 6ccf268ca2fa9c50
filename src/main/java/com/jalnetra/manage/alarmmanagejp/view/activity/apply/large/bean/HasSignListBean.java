/*
 * Holds the reply with one day's sign log: resultCode, resultDesc and the list of records the sign
 * list screen shows. The list and each SignLogBean have getters only, so app code can read them
 * but cannot change them through these classes.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import java.util.List;

/**
 * 活动的签到日志
 */
public class HasSignListBean {
    private int resultCode;
    private String resultDesc;
    /** 一天内的签到和签退，按时间先后 */
    private List<SignLogBean> signLogList;

    public List<SignLogBean> getSignLogList() {
        return signLogList;
    }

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

    /** 一条签到日志：state 1 签到，2 签退 */
    public static class SignLogBean {
        private String personName;
        /**
         * A long timestamp that the sign list screen formats with TimeUtils.getLongTime5.
         */
        private long signTime;
        private int state;
        /**
         * When empty or null, the sign list loads null into the row's image view.
         */
        private String imagePath;

        public String getPersonName() {
            return personName;
        }

        public long getSignTime() {
            return signTime;
        }

        public int getState() {
            return state;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
