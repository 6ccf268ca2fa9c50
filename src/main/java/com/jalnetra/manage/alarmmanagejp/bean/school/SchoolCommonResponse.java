/*
 * Holds the reply to a submit-style request: an outer code and message, and a data object whose
 * result carries a success flag with its own message. The outer code and the inner success flag
 * are separate fields. A caller reads getData().getResult().isSuccess() for the outcome, after
 * checking that data and result are not null.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

/**
 * 提交类接口的结果
 */
public class SchoolCommonResponse {
    private int code;
    private String msg;
    private SchoolCommonData data;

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

    public SchoolCommonData getData() {
        return data;
    }

    public void setData(SchoolCommonData data) {
        this.data = data;
    }

    public static class SchoolCommonData {
        private SchoolCommonResult result;

        public SchoolCommonResult getResult() {
            return result;
        }

        public void setResult(SchoolCommonResult result) {
            this.result = result;
        }
    }

    public static class SchoolCommonResult {
        /**
         * Defaults to false when unset, so a missing result flag reads as failure.
         */
        private boolean success;
        private String msg;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
