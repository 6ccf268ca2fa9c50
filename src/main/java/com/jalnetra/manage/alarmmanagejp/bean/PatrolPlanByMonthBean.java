/*
 * Pairs a Joda DateTime with an int type, both passed to the constructor and left as public
 * fields.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import org.joda.time.DateTime;

public class PatrolPlanByMonthBean {

    public PatrolPlanByMonthBean(DateTime dateTime, int type) {
        this.dateTime = dateTime;
        this.type = type;
    }

    public DateTime dateTime;
    public int type;
}
