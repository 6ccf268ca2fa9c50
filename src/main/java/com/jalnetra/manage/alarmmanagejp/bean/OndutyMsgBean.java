/*
 * Holds a result code, a description and a list of duty messages, each tying a log and schedule to
 * a shift's times, a person, a status and an occurrence time.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class OndutyMsgBean {

    public int resultCode;
    public String resultDesc;
    public List<MessageListBean> messageList;

    public static class MessageListBean {

        public Long logId;
        public Long scheduleId;
        public int status;
        public String scheduleName;
        public String startTime;
        public String endTime;
        public long occurrenceTime;
        public String headImg;
        public String name;
        public String dutyDate;
    }
}
