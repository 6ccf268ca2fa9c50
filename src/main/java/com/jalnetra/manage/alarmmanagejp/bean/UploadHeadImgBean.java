/*
 * Wraps a single newHeadImg string in a code/msg/data envelope, read through
 * getData().getNewHeadImg().
 */
package com.jalnetra.manage.alarmmanagejp.bean;

// 上传头像
public class UploadHeadImgBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs, so a response without a data part has no new image value, while
     * code and msg are still set separately.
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
        private String newHeadImg;

        public String getNewHeadImg() {
            return newHeadImg;
        }

        public void setNewHeadImg(String newHeadImg) {
            this.newHeadImg = newHeadImg;
        }
    }
}
