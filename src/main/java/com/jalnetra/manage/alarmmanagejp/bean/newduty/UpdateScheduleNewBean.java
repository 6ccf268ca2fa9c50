/*
 * Holds only a result code and description; the sample pairs code 0 with success, the same shape
 * as AddSchedulesPlanNewBean.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

public class UpdateScheduleNewBean {

    /**
     * resultCode : 0
     * resultDesc : success
     */

    public int resultCode;
    public String resultDesc;
}
