/*
 * Holds a result code, a description and a list of message records with mission id, times, plan
 * name, person and status.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class MissionMsgBean {

    /**
     * resultCode : 1
     * resultDesc : 查询完成
     * messageList : [{"missionId":16661,"occurrenceTime":"2018-10-01 00:00:00","performDate":"2018-10-24 00:00:00","startTime":"09:30","timeSpan":10,"allowableDelay":10,"planName":"测试计划","personnelId":10,"status":1}]
     */

    public int resultCode;
    public String resultDesc;
    public List<MessageListBean> messageList;

    /**
     * Date and time fields stay unparsed strings; missionId and personnelId are boxed Long and may
     * be null.
     */
    public static class MessageListBean {
        /**
         * missionId : 16661
         * occurrenceTime : 2018-10-01 00:00:00
         * performDate : 2018-10-24 00:00:00
         * startTime : 09:30
         * timeSpan : 10
         * allowableDelay : 10
         * planName : 测试计划
         * personnelId : 10
         * status : 1
         */

        public Long missionId;
        public String occurrenceTime;
        public String performDate;
        public String startTime;
        /**
         * timeSpan and allowableDelay are ints whose unit is not given here.
         */
        public int timeSpan;
        public int allowableDelay;
        public String planName;
        public Long personnelId;
        public int status;
    }
}
