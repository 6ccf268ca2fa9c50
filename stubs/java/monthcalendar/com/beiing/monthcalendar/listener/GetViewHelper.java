// Stand-in for beiing MonthCalendar (not served here): makes the views of the week header and the day cells.
package com.beiing.monthcalendar.listener;

import android.view.View;
import android.view.ViewGroup;

import com.beiing.monthcalendar.bean.Day;

public interface GetViewHelper {
    View getDayView(int position, View convertView, ViewGroup parent, Day day);

    View getWeekView(int position, View convertView, ViewGroup parent, String title);
}
