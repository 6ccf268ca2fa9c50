// Stand-in for beiing MonthCalendar (not served here): another month is shown (month 1-12).
package com.beiing.monthcalendar.listener;

public interface OnMonthChangeListener {
    void onMonthChanged(int year, int month);
}
