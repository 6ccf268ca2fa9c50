/*
 * Holds a tag string and a DataBean that pairs an access token with a data string. Unlike the
 * other nested DataBeans in this package, this one declares only a two-argument constructor, so it
 * is built with both values at once.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 回给网页的令牌
 */
public class WebTokenBean {
    private String tag;
    private DataBean data;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No no-argument constructor is declared, so creating it reflectively through a no-argument
     * constructor fails; callers use new DataBean(token, data).
     */
    public static class DataBean {
        private String accessToken;
        private String data;

        public DataBean(String accessToken, String data) {
            this.accessToken = accessToken;
            this.data = data;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
