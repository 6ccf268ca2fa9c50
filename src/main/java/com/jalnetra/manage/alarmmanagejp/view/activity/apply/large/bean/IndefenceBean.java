/*
 * Holds the server's reply for the chosen defence zone: a numeric code, a message string and a
 * data object whose result carries one long id. DataBean and ResultBean are plain holders with
 * getters and setters, so a missing level stays null and a missing id reads 0.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

/**
 * 已选的防区
 */
public class IndefenceBean {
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
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }
    }

    public static class ResultBean {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
