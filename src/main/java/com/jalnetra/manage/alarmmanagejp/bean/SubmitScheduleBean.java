package com.jalnetra.manage.alarmmanagejp.bean;

//提交调度工单 success:true/失败:false
public class SubmitScheduleBean {

    /**
     * resultCode : 0
     * resultDesc : 录入成功!
     */

    public int resultCode;
    /**
     * A resultCode of 0 goes with the success text in the sample reply.
     */
    public String resultDesc;

}
