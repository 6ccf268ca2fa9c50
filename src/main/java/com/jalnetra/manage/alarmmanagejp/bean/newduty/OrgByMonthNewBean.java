/*
 * Holds a month's duty days next to a result code, each entry pairing a plan id with a date
 * string.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import java.util.List;

public class OrgByMonthNewBean {

    /**
     * resultCode : 0
     * resultDesc : success
     * dutyList : [{"arrangePlanId":1224,"dutyDate":"2020/05/27"},{"arrangePlanId":1224,"dutyDate":"2020/05/29"},{"arrangePlanId":1228,"dutyDate":"2020/05/15"},{"arrangePlanId":1228,"dutyDate":"2020/05/19"},{"arrangePlanId":1228,"dutyDate":"2020/05/28"},{"arrangePlanId":1228,"dutyDate":"2020/05/31"},{"arrangePlanId":1229,"dutyDate":"2020/05/30"},{"arrangePlanId":1234,"dutyDate":"2020/05/18"},{"arrangePlanId":1234,"dutyDate":"2020/05/20"},{"arrangePlanId":1235,"dutyDate":"2020/05/21"},{"arrangePlanId":1235,"dutyDate":"2020/05/22"},{"arrangePlanId":1235,"dutyDate":"2020/05/29"}]
     */

    public int resultCode;
    public String resultDesc;
    /**
     * There is one entry per plan-day. A plan used on several days appears several times, and one
     * date can appear under two plans, as the sample shows for plans 1224 and 1235.
     */
    public List<DutyListBean> dutyList;

    public static class DutyListBean {
        /**
         * arrangePlanId : 1224
         * dutyDate : 2020/05/27
         */

        public long arrangePlanId;
        /**
         * Kept as a slash-separated year/month/day string, not a parsed date.
         */
        public String dutyDate;
    }
}
