/*
 * Groups schedule ids with the personnel assigned to each, plus a list of duty dates as Long
 * values, in public fields shaped like the sample below.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class AddPlanJsonBean {


    /**
     * schedulesPlanId : 0
     * scheduleList : [{"schedulesId":227,"personnels":[{"id":227,"name":"test"}]}]
     * dutyDateList : [1557936000000,1557936000000]
     */

    public int schedulesPlanId;
    public List<ScheduleListBean> scheduleList;
    /**
     * Duplicates are kept as given; the sample repeats one value.
     */
    public List<Long> dutyDateList;


    public static class ScheduleListBean {
        public int schedulesId;
        public List<PersonnelsBean> personnels;

        public static class PersonnelsBean {
            /**
             * id : 227
             * name : test
             */

            public long id;
            public String name;
        }


    }

}
