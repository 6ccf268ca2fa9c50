/*
 * Holds a month of per-date log entries next to a result code, each entry pairing a date string
 * with an int wg.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import java.util.List;

public class SignRecordByMonthNewBean {

    /**
     * resultCode : 0
     * resultDesc : success
     * dutyList : [{"logDate":"2020/08/25","wg":1},{"logDate":"2020/08/27","wg":1},{"logDate":"2020/08/26","wg":1},{"logDate":"2020/08/28","wg":0}]
     */

    public int resultCode;
    public String resultDesc;
    /**
     * The sample lists its dates out of order, so code using this list should not assume it is
     * sorted.
     */
    public List<DutyListBean> dutyList;

    public static class DutyListBean {
        /**
         * logDate : 2020/08/25
         * wg : 1
         */

        public String logDate;
        /**
         * The sample sends both 1 and 0 here; the value is kept as a plain int.
         */
        public int wg;
    }
}
