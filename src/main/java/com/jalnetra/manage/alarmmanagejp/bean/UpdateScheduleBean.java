package com.jalnetra.manage.alarmmanagejp.bean;

//更新调度工单   true success/失败：false
public class UpdateScheduleBean {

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
