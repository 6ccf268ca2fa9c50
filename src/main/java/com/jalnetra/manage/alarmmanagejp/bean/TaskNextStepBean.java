/*
 * Holds the reply to a next-step request: a result code and message.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

//执行下一步成功：true/失败：false
public class TaskNextStepBean {


    /**
     * resultCode : 0
     * resultDesc : 执行下一步，成功
     */

    public int resultCode;
    public String resultDesc;

}
