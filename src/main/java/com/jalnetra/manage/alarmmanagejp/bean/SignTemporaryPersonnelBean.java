/*
 * Holds a reply listing sign tasks for temporary staff. Each task has its plan, time window,
 * location, allowed range and late or early limits.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 临时人员签到信息
 */

public class SignTemporaryPersonnelBean {

    public int resultCode;
    public String resultDesc;
    public List<TempListBean> tempList;

    public static class TempListBean {

        public long arrangePlanId;  // 排班计划id
        public String arrangeScheduleName; //  排班名字
        /**
         * A long rather than a String, unlike startTime and endTime, so the date and the clock
         * times arrive in different forms.
         */
        public long dutyDate;   //上班日期,签到日期
        public String endTime;  //  结束时间
        public int lateRestriction;         //  迟到限制（秒）
        public double latitude;              // 纬度
        public int leaveEarlyRestriction;           // 早退限制（秒）
        public double longitude;   // 经度
        public String name;   // 人名
        public long signLogId;   //签到任务表id
        public double signRange;  // 有效范围（米）
        public String startTime;  //  开始时间

    }
}
