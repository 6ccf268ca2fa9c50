/*
 * Holds a plan name and its list of named time slots, each with start and end time strings.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class AddSchedulesPlanJsonBean {

    /**
     * schedulesPlanName : 筹办西迁日纪念活动的第一次联合巡逻
     * schedulesList : [{"schedulesName":"第一时段","startTime":"07:00","endTime":"08:00"},{"schedulesName":"第二时间端","startTime":"08:01","endTime":"12:00"},{"schedulesName":"第三时段","startTime":"03:01","endTime":"21:26"}]
     */

    public String schedulesPlanName;
    public List<SchedulesListBean> schedulesList;
    public static class SchedulesListBean {
        /**
         * schedulesName : 第一时段
         * startTime : 07:00
         * endTime : 08:00
         */

        public String schedulesName;
        /**
         * Times stay plain strings. Nothing here checks their format or that start comes before
         * end, and the sample's third slot runs 03:01 to 21:26.
         */
        public String startTime;
        public String endTime;


    }

}
