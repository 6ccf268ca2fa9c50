/*
 * Holds one day's sign-in records grouped by shift, next to a result code. Each shift carries its
 * hh:mm window, its restriction values and one log per person. A log holds start and end statuses
 * with their descriptions, the reStartTime/reStartDesc and reEndTime/reEndDesc pairs, and two
 * image paths. There is no behaviour; field names mirror the JSON keys of the sample.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import java.util.List;

public class SignRecordByDayNewBean {

    /**
     * resultCode : 0
     * resultDesc : success
     * arrangeScheduleList : [{"arrangeScheduleId":346,"arrangeScheduleName":"主值","startTime":"08:00","endTime":"12:00","lateRestriction":0,"leaveEarlyRestriction":1,"signLogList":[{"signLogId":136,"headImg":"/img/org/202007291235055.jpg","startStatus":1,"startStatusDesc":"未到岗","reStartTime":0,"reStartDesc":"","endStatus":1,"endStatusDesc":"未到岗","reEndTime":0,"reEndDesc":"","imageOffPath":"/img/org/202008261632504.jpg","imagePath":"/img/leo/202008261632430.jpg","signStartState":null,"status":null}]},{"arrangeScheduleId":348,"arrangeScheduleName":"三值","startTime":"10:00","endTime":"11:50","lateRestriction":0,"leaveEarlyRestriction":0,"signLogList":[]}]
     */

    public int resultCode;
    public String resultDesc;
    public List<ArrangeScheduleListBean> arrangeScheduleList;

    public static class ArrangeScheduleListBean {
        /**
         * arrangeScheduleId : 346
         * arrangeScheduleName : 主值
         * startTime : 08:00
         * endTime : 12:00
         * lateRestriction : 0
         * leaveEarlyRestriction : 1
         * signLogList : [{"signLogId":136,"headImg":"/img/org/202007291235055.jpg","startStatus":1,"startStatusDesc":"未到岗","reStartTime":0,"reStartDesc":"","endStatus":1,"endStatusDesc":"未到岗","reEndTime":0,"reEndDesc":"","imageOffPath":"/img/org/202008261632504.jpg","imagePath":"/img/leo/202008261632430.jpg","signStartState":null,"status":null}]
         */

        public long arrangeScheduleId;
        public String arrangeScheduleName;
        public String startTime;
        public String endTime;
        public int lateRestriction;
        public int leaveEarlyRestriction;
        /**
         * Can be empty, as it is for the sample's second shift.
         */
        public List<SignLogListBean> signLogList;

        public static class SignLogListBean {
            /**
             * signLogId : 136
             * headImg : /img/org/202007291235055.jpg
             * startStatus : 1
             * startStatusDesc : 未到岗
             * reStartTime : 0
             * reStartDesc :
             * endStatus : 1
             * endStatusDesc : 未到岗
             * reEndTime : 0
             * reEndDesc :
             * imageOffPath : /img/org/202008261632504.jpg
             * imagePath : /img/leo/202008261632430.jpg
             * signStartState : null
             * status : null
             */

            public long signLogId;
            /**
             * personnelName is not in the sample JSON, so it stays null when that key is absent.
             */
            public String personnelName;
            public String headImg;
            /**
             * Boxed Short, so a JSON null stays null instead of 0; check for null before unboxing.
             */
            public Short startStatus;
            public String startStatusDesc;
            /**
             * Primitive long, so an absent value reads as 0, which is also the value the sample
             * sends.
             */
            public long reStartTime;
            public String reStartDesc;
            public Short endStatus;
            public String endStatusDesc;
            public long reEndTime;
            public String reEndDesc;
            public String imageOffPath;
            public String imagePath;
            /**
             * The sample sends null for both this and status, which is why they are boxed types;
             * comparing them as primitives without a null check can throw.
             */
            public Short signStartState;
            public Integer status;
        }
    }
}
