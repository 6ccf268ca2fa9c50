/*
 * Pairs a tag string with a nested data object holding one boolean, the shape shown in the sample
 * JSON below; each field has a plain getter and setter.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 与H5通信，获取未读总数的消息
 */
public class WebNeedCountBean {
//    {
//        "tag":"getUnReadCount",
//            "data": {
//        "needGetUnReadCount": true
//    }
//    }


    String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }


    /**
     * data is null until set, so callers of getData must check it before reading the flag.
     */
    WebNeedCountDataBean data;

    public void setData(WebNeedCountDataBean data) {
        this.data = data;
    }

    public WebNeedCountDataBean getData() {
        return data;
    }

    public static class WebNeedCountDataBean {
        boolean needGetUnReadCount;

        public void setNeedGetUnReadCount(boolean needGetUnReadCount) {
            this.needGetUnReadCount = needGetUnReadCount;
        }

        public boolean isNeedGetUnReadCount() {
            return this.needGetUnReadCount;
        }
    }
}
