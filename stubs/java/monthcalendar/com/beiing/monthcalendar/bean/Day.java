// Stand-in for beiing MonthCalendar (not served here): one day cell of the month grid.
package com.beiing.monthcalendar.bean;

import org.joda.time.DateTime;

public class Day {
    private final DateTime dateTime;
    private final boolean otherMonth;
    private final boolean select;

    public Day(DateTime dateTime, boolean otherMonth, boolean select) {
        this.dateTime = dateTime;
        this.otherMonth = otherMonth;
        this.select = select;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    /** A day of the previous or next month that fills the first or last week row. */
    public boolean isOtherMonth() {
        return otherMonth;
    }

    public boolean isSelect() {
        return select;
    }
}
