/*
 * Wraps an unread count in a code/msg/data envelope; the count sits in the nested DataBean and is
 * read through getData().getUnReadCount().
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 未读消息数
 */
public class SCUnReadCountBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs, so a response with no data part has no count to read at all, while
     * a DataBean that was created but never filled reads 0.
     */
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
        private int unReadCount;

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
