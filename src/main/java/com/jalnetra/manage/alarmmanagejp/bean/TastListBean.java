/*
 * Holds the decoded reply of a task list query: a result code and text plus a list of task rows,
 * each carrying ids, states, a time value, an event type with its description, and an image path.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

//查询待处理、已处理工单列表 user为空
public class TastListBean {

    /**
     * resultCode : 0
     * resultDesc : 成功
     * taskList : [{"taskId":6,"taskPersonnelId":14,"state":5,"taskTime":1570081556000,"taskState":5,"eventType":2,"eventTypeDesc":"球机缺水预警","imagePath":"08007b29-9f3b-48ab-bb3f-b00ef1b2deb4.jpg"},{"taskId":5,"taskPersonnelId":13,"state":5,"taskTime":1527236030000,"taskState":5,"eventType":33,"eventTypeDesc":"烟感系统故障","imagePath":"96f6db71-ad4c-4b2e-b923-fd3ac4c65d8c.png"},{"taskId":4,"taskPersonnelId":12,"state":5,"taskTime":1527235897000,"taskState":5,"eventType":33,"eventTypeDesc":"烟感系统故障","imagePath":"116a6be5-a227-427b-aa75-72ff6e7be260.jpg"}]
     */

    public int resultCode;
    public String resultDesc;
    public List<TaskListBean> taskList;

    public static class TaskListBean {
        /**
         * taskId : 6
         * taskPersonnelId : 14
         * state : 5
         * taskTime : 1570081556000
         * taskState : 5
         * eventType : 2
         * eventTypeDesc : 球机缺水预警
         * imagePath : 08007b29-9f3b-48ab-bb3f-b00ef1b2deb4.jpg
         */

        public long taskId;
        public long taskPersonnelId;
        public int state;
        public long taskTime;
        /**
         * taskState is a boxed Long, unlike the int state beside it, so it can be null when a row
         * omits it; unboxing it then throws NullPointerException.
         */
        public Long taskState;
        public int eventType;
        public String eventTypeDesc;
        /**
         * address and userName are absent from the sample rows and stay null unless the reply
         * sends them.
         */
        public String address;
        public String imagePath;
        public String userName;
    }
}
