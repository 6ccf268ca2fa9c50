/*
 * Holds a result code, a description and a list of entries that each carry a mission date string.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class PatrolByMonthBean {

    public int resultCode;
    public String resultDesc;
    public List<MissionListBean> missionList;

    public static class MissionListBean {

        public String missionDate;
    }
}
