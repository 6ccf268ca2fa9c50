/*
 * Holds a result code, a description and a list of entries that each carry only a duty date
 * string.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class OrgByMonthBean {

    public int resultCode;
    public String resultDesc;
    public List<DutyListBean> dutyList;

    public static class DutyListBean {

        public String dutyDate;
    }
}
