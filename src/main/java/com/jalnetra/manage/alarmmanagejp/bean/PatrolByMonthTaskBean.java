/*
 * Holds a result code, a description and a list of entries that each carry an int mission date.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class PatrolByMonthTaskBean {

    public int resultCode;
    public String resultDesc;
    public List<MissionList> missionList;

    public static class MissionList {

        public int missionDate;
    }
}
