/*
 * Holds the data for creating a named plan made of several shifts, each with a name, start and end
 * times as hh:mm strings, and two restriction values. There is no behaviour; field names mirror
 * the JSON keys of the sample.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import java.util.List;

public class AddSchedulesPlanJsonNewBean {

    /**
     * planName : 新建排班方案
     * scheduleList : [{"scheduleName":"主值","startTime":"09:00","endTime":"11:00","lateRestriction":0,"leaveEarlyRestriction":1},{"scheduleName":"次值","startTime":"09:00","endTime":"11:00","lateRestriction":0,"leaveEarlyRestriction":1},{"scheduleName":"三值","startTime":"10:00","endTime":"11:50","lateRestriction":0,"leaveEarlyRestriction":0}]
     */

    public String planName;
    public List<ScheduleListBean> scheduleList;

    public static class ScheduleListBean {
        /**
         * scheduleName : 主值
         * startTime : 09:00
         * endTime : 11:00
         * lateRestriction : 迟到限制0 - > 1
         * leaveEarlyRestriction : 早退限制1  - > 2
         */

        public String scheduleName;
        public String startTime;
        public String endTime;
        /**
         * Boxed Integer rather than int, so an absent value stays null instead of becoming 0;
         * unboxing it without a check can throw.
         */
        public Integer lateRestriction;
        public Integer leaveEarlyRestriction;

    }
}
