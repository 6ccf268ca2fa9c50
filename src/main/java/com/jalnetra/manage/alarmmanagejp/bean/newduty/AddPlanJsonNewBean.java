/*
 * Holds the data for assigning personnel to the shifts of one plan on one or more duty dates.
 * planId picks the plan, dutyDateList holds one long per date, and each ScheduleListBean pairs a
 * scheduleId with the chosen people. A shift may carry an empty personnels list, as the sample's
 * second entry does. The toString methods chain, so printing a ScheduleListBean also prints every
 * PersonnelsBean in its list.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import java.util.List;

public class AddPlanJsonNewBean {

    /**
     * planId : 1819
     * dutyDateList : [1529582168000]
     * scheduleList : [{"scheduleId":1193,"personnels":[{"id":17642},{"id":17641},{"id":17640},{"id":17639},{"id":17638},{"id":17637},{"id":17636},{"id":17635},{"id":17634},{"id":17633},{"id":17632},{"id":17631},{"id":17630},{"id":17629},{"id":17628},{"id":17627},{"id":17626},{"id":17625},{"id":17624},{"id":17623}]},{"scheduleId":1194,"personnels":[]},{"scheduleId":1195,"personnels":[{"id":17648},{"id":17647},{"id":17646},{"id":17645},{"id":17644},{"id":17643}]}]
     */

    public long planId;
    public List<Long> dutyDateList;
    /**
     * One entry per shift of the plan; shifts with nobody assigned still appear, with an empty
     * list.
     */
    public List<ScheduleListBean> scheduleList;

    public static class ScheduleListBean {
        /**
         * scheduleId : 1193
         * personnels : [{"id":17642},{"id":17641},{"id":17640},{"id":17639},{"id":17638},{"id":17637},{"id":17636},{"id":17635},{"id":17634},{"id":17633},{"id":17632},{"id":17631},{"id":17630},{"id":17629},{"id":17628},{"id":17627},{"id":17626},{"id":17625},{"id":17624},{"id":17623}]
         */

        public long scheduleId;
        public List<PersonnelsBean> personnels;

        @Override
        public String toString() {
            return "ScheduleListBean{" +
                    "scheduleId=" + scheduleId +
                    ", personnels=" + personnels +
                    '}';
        }

        public static class PersonnelsBean {
            /**
             * id : 17642
             */

            public long id;
            /**
             * name does not appear in the sample JSON, so with only id supplied it stays null and
             * toString prints name='null'.
             */
            public String name;

            @Override
            public String toString() {
                return "PersonnelsBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }
}
