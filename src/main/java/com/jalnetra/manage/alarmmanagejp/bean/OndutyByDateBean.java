/*
 * Holds a result code, a description and a list of duty shifts for a date, each shift with its
 * times, sign status and the people assigned to it.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class OndutyByDateBean {

    public int resultCode;
    public String resultDesc;
    public List<DutyListBean> dutyList;

    public static class DutyListBean {

        /**
         * scheduleId and remark are typed Object here, while a person's scheduleId below is an
         * int.
         */
        public Object scheduleId;
        public Object remark;
        public String scheduleName;
        public String startTime;
        public String endTime;
        public int signStatus;
        public List<PersonnelListBean> personnelList;

        public static class PersonnelListBean {

            public int scheduleId;
            public int personnelId;
            public String name;
            public String headImg;
        }
    }
}
