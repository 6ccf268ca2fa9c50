/*
 * Holds the reply to a personnel update: a result code and message.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

//人员综合信息更新
public class UpdatePersonnelBean {

    /**
     * resultCode : 0
     * resultDesc : 修改人员综合信息成功
     */

    public int resultCode;
    public String resultDesc;

}
