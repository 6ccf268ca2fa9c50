/*
 * Models an operation result with a code and msg at the top, then a data object holding a
 * HikMsgResult that carries a liveUrl and its own msg. Reaching the URL takes
 * getData().getResult().getLiveUrl(), and both data and result are null until set.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

/**
 * 摄像头操作结果，取流时带直播地址
 */
public class HikMsgResponse {
    private int code;
    private String msg;
    private HikMsgData data;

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

    public HikMsgData getData() {
        return data;
    }

    public void setData(HikMsgData data) {
        this.data = data;
    }

    public static class HikMsgData {
        private HikMsgResult result;

        public HikMsgResult getResult() {
            return result;
        }

        public void setResult(HikMsgResult result) {
            this.result = result;
        }
    }

    public static class HikMsgResult {
        private String liveUrl;
        /**
         * A second msg, separate from the top-level one; the two are stored independently and may
         * hold different text.
         */
        private String msg;

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
