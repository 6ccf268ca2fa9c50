/*
 * Groups a plan id, per-schedule lists of personnel ids, and a list of duty dates held as Long
 * values.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class ScheduleBean {

    public int schedulesPlanId;
    public List<ScheduleListBean> scheduleList;
    public List<Long> dutyDateList;

    public static class ScheduleListBean {

        public int schedulesId;
        public List<Integer> personnelIds;
    }
}
