/*
 * Holds only a result code and description; the sample pairs code 0 with success.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

public class AddSchedulesPlanNewBean {

    /**
     * resultCode : 0
     * resultDesc : success
     */

    public int resultCode;
    public String resultDesc;

}
