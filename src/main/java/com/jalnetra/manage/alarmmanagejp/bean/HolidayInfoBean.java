/*
 * Holds a result code, a description and a list of records with dates, type, remarks, person and
 * day count.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class HolidayInfoBean {

    /**
     * resultCode : 1
     * resultDesc : 查询成功
     * holidayList : [{"startDate":"2019-06-12","endDate":"2019-06-12","type":11,"typeDesc":"病假","remark":"病假","name":"小二","personnelId":339,"dayNum":1}]
     */

    public int resultCode;
    public String resultDesc;
    public List<HolidayListBean> holidayList;

    public static class HolidayListBean {
        /**
         * startDate : 2019-06-12
         * endDate : 2019-06-12
         * type : 11
         * typeDesc : 病假
         * remark : 病假
         * name : 小二
         * personnelId : 339
         * dayNum : 1
         */

        public String startDate;
        public String endDate;
        public int type;
        public String typeDesc;
        public String remark;
        public String name;
        public long personnelId;
        /**
         * dayNum is stored as given, not derived from the dates here; the sample has equal start
         * and end dates and a dayNum of 1.
         */
        public int dayNum;
    }
}
