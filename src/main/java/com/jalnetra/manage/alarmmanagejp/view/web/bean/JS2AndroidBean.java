/*
 * Holder of two small parameter types sent from the page to native code: a location request with
 * an int isAlways flag and an activity reference with a long activityId. Both are plain getter and
 * setter beans.
 */
package com.jalnetra.manage.alarmmanagejp.view.web.bean;

/**
 * 网页发给原生的参数
 */
public class JS2AndroidBean {

    public static class JSLocationBean {
        private int isAlways;

        public int getIsAlways() {
            return isAlways;
        }

        public void setIsAlways(int isAlways) {
            this.isAlways = isAlways;
        }
    }

    public static class JSActivityBean {
        private long activityId;

        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }
    }
}
