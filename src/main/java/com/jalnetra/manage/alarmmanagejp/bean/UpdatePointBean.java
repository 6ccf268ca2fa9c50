package com.jalnetra.manage.alarmmanagejp.bean;

//打点更新  true success/失败：false
public class UpdatePointBean {

    /**
     * resultCode : 0
     * resultDesc : 新增点位信息成功
     */

    public int resultCode;
    /**
     * A resultCode of 0 goes with the success text in the sample reply.
     */
    public String resultDesc;

}
