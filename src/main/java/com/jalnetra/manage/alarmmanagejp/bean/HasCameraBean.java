/*
 * Reply wrapping a nested check object with a hasCamera flag and a message. If the check object is
 * absent, getCheck returns null, so callers must test it before reading the flag; the flag itself
 * defaults to false.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 当前组织是否有摄像头
 */
public class HasCameraBean {
    private int resultCode;
    private String resultDesc;
    private CheckBean check;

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

    public CheckBean getCheck() {
        return check;
    }

    public void setCheck(CheckBean check) {
        this.check = check;
    }

    public static class CheckBean {
        /**
         * The getter is isHasCamera, following the boolean is-prefix on the field name.
         */
        private boolean hasCamera;
        private String msg;

        public boolean isHasCamera() {
            return hasCamera;
        }

        public void setHasCamera(boolean hasCamera) {
            this.hasCamera = hasCamera;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
