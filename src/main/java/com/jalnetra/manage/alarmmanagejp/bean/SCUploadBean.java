/*
 * Carries an upload result in a code/msg/data envelope, with the resulting file path held in the
 * nested DataBean and read through getData().getFilePath().
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 文件上传结果
 */
public class SCUploadBean {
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
        /**
         * Null until setFilePath runs, so a DataBean that was created but never filled reports no
         * path rather than an empty string.
         */
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
