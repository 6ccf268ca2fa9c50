package com.jalnetra.manage.alarmmanagejp.bean;

//查询待处理、已处理记录数量 success/失败
public class TaskListCountBean {

    /**
     * resultCode : 0
     * resultDesc : 查询成功
     * taskcount : {"wcl":10,"clz":1}
     */

    public int resultCode;
    public String resultDesc;

    /**
     * The counts come under taskcount, for example wcl 10 and clz 1. A reply without taskcount
     * leaves this null.
     */
    public TaskcountBean taskcount;

    public static class TaskcountBean {
        /**
         * wcl : 10
         * clz : 1
         */

        public int wcl;
        public int clz;
    }
}
