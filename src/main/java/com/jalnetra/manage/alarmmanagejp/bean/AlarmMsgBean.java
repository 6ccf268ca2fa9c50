/*
 * Holds a result code, a description and a list of message records with task, time, event, status
 * and personnel fields.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class AlarmMsgBean {

    /**
     * resultCode : 1
     * resultDesc : 查询完成
     * messageList : [{"taskId":0,"occurrenceTime":1592707999000,"eventType":1,"eventMemo":"测试告警事件","status":1,"taskPersonnelId":8,"currentStatus":1}]
     */

    public int resultCode;
    public String resultDesc;
    public List<MessageListBean> messageList;

    /**
     * Mixes boxed Long fields, which may be null, with int fields that default to 0.
     */
    public static class MessageListBean {
        /**
         * taskId : 0
         * occurrenceTime : 1592707999000
         * eventType : 1
         * eventMemo : 测试告警事件
         * status : 1
         * taskPersonnelId : 8
         * currentStatus : 1
         */

        public Long taskId;
        public Long occurrenceTime;
        /**
         * address, imagePath, userName and personnelNames have no key in the sample above.
         */
        public String address;
        public int eventType;
        public String eventMemo;
        public String imagePath;
        public int status;
        public Long taskPersonnelId;
        public int currentStatus;
        public String userName;
        public String personnelNames;
    }
}
