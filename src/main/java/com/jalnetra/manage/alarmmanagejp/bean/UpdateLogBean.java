package com.jalnetra.manage.alarmmanagejp.bean;

//日志修改 success/重复
public class UpdateLogBean {

    /**
     * resultCode : 0
     * resultDesc : 成功
     */

    public int resultCode;
    /**
     * A resultCode of 0 goes with the success text in the sample reply.
     */
    public String resultDesc;

}
