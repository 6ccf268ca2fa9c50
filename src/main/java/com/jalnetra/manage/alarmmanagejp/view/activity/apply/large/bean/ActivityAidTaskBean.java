/*
 * Holds the reply for an activity's aid sign-in task: code and msg, then data with a single result
 * holding the task id and name. Callers reach the task through getData().getResult(), and either
 * step returns null if it was never set.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

/**
 * 活动的协助签到任务
 */
public class ActivityAidTaskBean {
    private int code;
    private String msg;
    private ActivityAidTaskData data;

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

    public ActivityAidTaskData getData() {
        return data;
    }

    public void setData(ActivityAidTaskData data) {
        this.data = data;
    }

    /**
     * Only wraps result, mirroring the nesting data.result in the reply.
     */
    public static class ActivityAidTaskData {
        private ActivityAidTaskResult result;

        public ActivityAidTaskResult getResult() {
            return result;
        }

        public void setResult(ActivityAidTaskResult result) {
            this.result = result;
        }
    }

    public static class ActivityAidTaskResult {
        /**
         * A long field, so it reads 0 until set.
         */
        private long aidTaskId;
        private String name;

        public long getAidTaskId() {
            return aidTaskId;
        }

        public void setAidTaskId(long aidTaskId) {
            this.aidTaskId = aidTaskId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
