/*
 * Holds a result code, a description, one detail record and a list of remark entries. The detail
 * record carries schedule name, date, times, status codes, remarks and image paths. Each remark
 * entry carries a text, a creation time and two image paths, and can be built empty or in one
 * call.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class LogInfoBeanBean {

    /**
     * resultCode : 1
     * resultDesc : 查询成功
     * logInfo : {"scheduleName":"第一时段","dutyDate":"2019年04月05日","status":0,"startStatus":4,"endStatus":4,"startTime":"16:00","endTime":"20:00","reStartTime":0,"reEndTime":0,"remark":"","remarkOff":"","imagePath":"","imageOffPath":"","name":"测试账号5","headImg":""}
     * remarkList : [{"remark":"123456","createTime":1563861209291,"imagePath":"","imageOffPath":""},{"remark":"123456","createTime":1563860883379,"imagePath":"","imageOffPath":""}]
     */

    public int resultCode;
    public String resultDesc;
    public LogInfoBean logInfo;
    /**
     * remarkList sits beside logInfo, not inside it.
     */
    public List<RemarkListBean> remarkList;

    /**
     * The date and clock times are strings as received, while reStartTime and reEndTime are long
     * values that are 0 in the sample.
     */
    public static class LogInfoBean {
        /**
         * scheduleName : 第一时段
         * dutyDate : 2019年04月05日
         * status : 0
         * startStatus : 4
         * endStatus : 4
         * startTime : 16:00
         * endTime : 20:00
         * reStartTime : 0
         * reEndTime : 0
         * remark :
         * remarkOff :
         * imagePath :
         * imageOffPath :
         * name : 测试账号5
         * headImg :
         */
        public String scheduleName;
        public String dutyDate;
        public int status;
        public int startStatus;
        public int endStatus;
        public String startTime;
        public String endTime;
        public long reStartTime;
        public long reEndTime;
        public String remark;
        public String remarkOff;
        public String imagePath;
        public String imageOffPath;
        public String name;
        public String headImg;
    }

    /**
     * The empty constructor leaves the strings null and createTime at 0.
     */
    public static class RemarkListBean {
        public RemarkListBean() {
        }

        /**
         * Arguments follow the field order: remark, createTime, imagePath, imageOffPath.
         */
        public RemarkListBean(String remark, long createTime, String imagePath, String imageOffPath) {
            this.remark = remark;
            this.createTime = createTime;
            this.imagePath = imagePath;
            this.imageOffPath = imageOffPath;
        }

        /**
         * remark : 123456
         * createTime : 1563861209291
         * imagePath :
         * imageOffPath :
         */

        public String remark;
        public long createTime;
        public String imagePath;
        public String imageOffPath;
    }

}
