// Stand-in for beiing MonthCalendar (not served here): day comparisons.
package com.beiing.monthcalendar.utils;

import org.joda.time.DateTime;

public class CalendarUtil {

    public static boolean isSameDay(DateTime a, DateTime b) {
        return a != null && b != null && a.toLocalDate().equals(b.toLocalDate());
    }

    public static boolean isToday(DateTime dateTime) {
        return isSameDay(dateTime, DateTime.now());
    }
}
