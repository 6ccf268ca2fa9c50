package com.jalnetra.manage.alarmmanagejp.bean;

//上报任务 success/无用户/json为空
public class TaskReportBean {


    /**
     * resultCode : 0
     * resultDesc : 任务上报成功
     */

    public int resultCode;
    /**
     * A resultCode of 0 goes with the success text in the sample reply.
     */
    public String resultDesc;

}
