/*
 * Holds the decoded reply of a messages query: a result code and text plus a list of message
 * entries, each with text, numeric and time fields and a local isShowCode flag.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

//应用更新
public class SysMsgBean {


    /**
     * resultCode : 0
     * resultDesc : success
     * messageList : [{"name":"测试传工单","duration":3,"remark":"测试一下工单流程","downloadPath":"f871ad86-3137-435a-99bf-3b4f04bbfa9c.jpg","os":3}]
     */

    public int resultCode;
    public String resultDesc;
    public List<MessageListBean> messageList;

    public static class MessageListBean {
        /**
         * name : 测试传工单
         * duration : 3
         * remark : 测试一下工单流程
         * downloadPath : f871ad86-3137-435a-99bf-3b4f04bbfa9c.jpg
         * os : 3
         */
        public String name;
        public int duration;
        public String remark;
        public String downloadPath;
        public int os;

        public long issueTime;//发布时间

        public long occurrenceTime;//发生时间

        public String version;

        /**
         * Starts false on each new entry and has no counterpart in the sample reply, so it keeps
         * this value unless code sets it.
         */
        public boolean isShowCode=false;
    }
}
