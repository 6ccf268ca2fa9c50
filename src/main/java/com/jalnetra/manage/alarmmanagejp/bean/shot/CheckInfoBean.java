/*
 * Holds the result of a permission check as a single check object with a success flag and a
 * message, without the code and message envelope used by the school responses.
 */
package com.jalnetra.manage.alarmmanagejp.bean.shot;

/**
 * 随手拍处理权限检查
 */
public class CheckInfoBean {
    private CheckBean check;

    public CheckBean getCheck() {
        return check;
    }

    public void setCheck(CheckBean check) {
        this.check = check;
    }

    public static class CheckBean {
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
