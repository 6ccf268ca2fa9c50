/*
 * Pairs a day string with a public select flag that callers can toggle in place.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class MultiDate {

    public String day;
    public boolean select;

    public MultiDate(String day,boolean select) {
        this.day = day;
        this.select = select;
    }
}
