// Stand-in for beiing MonthCalendar (not served here): a day of the shown month was tapped.
package com.beiing.monthcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateSelectListener {
    void onDateSelect(DateTime dateTime);
}
