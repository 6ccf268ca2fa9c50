/*
 * Holds one day's sign records: a result code, a description and a list of shifts, each with its
 * time window and a list of per-person sign entries.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 根据时间获取每天的签到信息记录
 */

public class SignRecordByDayBean {

    public int resultCode;
    public String resultDesc;
    public List<LogListBean> logList;

    public static class LogListBean {
        public String endTime;
        public String startTime;
        public String schedulesName;
        public List<LogInfoBean> logInfo;

        public static class LogInfoBean {
            /**
             * status       0未签到, 1签到迟到,2:很正常签到, 3 早退  4 异常  5 值班异常
             */
            public String headImg;
            /**
             * The codes are boxed Shorts and an Integer, so any of them may be null; unbox them
             * only after a null check.
             */
            public Short endStatus; //签退类型
            public String imageOffPath; //签退照片地址
            public String imagePath;  //签到图片路径
            public String personnelName; //  人员名称
            public Long reEndTime;          //实际签退时间
            public Long reStartTime;        //实际签到时间
            public Short startStatus;   // 签到类型
            public Integer status;        //值班状态
        }
    }
}
