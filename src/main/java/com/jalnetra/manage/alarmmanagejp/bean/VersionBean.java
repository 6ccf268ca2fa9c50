/*
 * Holds the reply of a version check: a result code and text plus one app record with a version, a
 * download path, an isCoerce int flag, newstime and a remark.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

// app版本更新
public class VersionBean {
    /**
     * resultCode : 0
     * resultDesc : 成功
     * app : {"version":"1.1","isCoerce":0,"newstime":null,"remark":"123"}
     */

    public int resultCode;
    public String resultDesc;
    public AppBean app;

    public static class AppBean {
        /**
         * version : 1.1
         * isCoerce : 0
         * newstime : null
         * remark : 123
         */

        public String version;
        public String downloadPath;
        public int isCoerce;
        public String newstime;
        public String remark;
    }
}
