/*
 * Draws a month calendar for choosing patrol plan dates. getDayView colors a current-month day
 * black if selectToday accepts it and gray if not, gives a tapped day white text on a filled
 * circle, puts a ring behind event dates that are still selectable, and turns today blue last.
 * getWeekView labels the weekday headers. Changes made through setEventDates or setSelectToday
 * appear only when the cells are drawn again.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beiing.monthcalendar.bean.Day;
import com.beiing.monthcalendar.listener.GetViewHelper;
import com.beiing.monthcalendar.utils.CalendarUtil;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;

import java.util.List;

import org.joda.time.DateTime;

public class MyPatrolPlanGetViewHelper implements GetViewHelper {
    private Context mContext;

    public MyPatrolPlanGetViewHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Null turns event marking off.
     */
    private List<DateTime> eventDates;

    public void setEventDates(List<DateTime> eventDates) {
        this.eventDates = eventDates;
    }

    /**
     * Starts false, so compareTime is the check until setSelectToday switches to compareTime2.
     */
    private boolean mIsSelectToday=false;

    public void setSelectToday(boolean selectToday) {
        this.mIsSelectToday = selectToday;
    }

    @Override
    public View getDayView(int position, View convertView, ViewGroup parent, Day day) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_day, parent, false);
        }
        TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);
        LinearLayout llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        DateTime dateTime = day.getDateTime();
        tvDay.setText(dateTime.toString("d"));
        String currentDay = dateTime.toString("yyyy-MM-dd");

        boolean isSelect = day.isSelect();
        if (day.isOtherMonth()) { //不是本月的日子直接隐藏掉
            llBg.setVisibility(View.INVISIBLE);
        } else {
            // Starts each bind from a known color before the selectable check decides the final
            // one.
            tvDay.setTextColor(Color.BLACK);
            llBg.setVisibility(View.VISIBLE);
            if (selectToday(currentDay)) {//可选择的天数
                tvDay.setTextColor(Color.BLACK);
            } else {//不可选择的天数
                tvDay.setTextColor(Color.GRAY);
            }

            // The tap style runs after the selectable check, so a selected day that failed the
            // check still shows white text.
            if (isSelect) {//点击事件的颜色
                tvDay.setTextColor(Color.WHITE);
                tvDay.setBackgroundResource(R.drawable.circular_onduty);
            } else {
                tvDay.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Reset on every bind because cells are recycled.
        llBg.setBackgroundColor(Color.TRANSPARENT);
        if (eventDates != null) { //只显示日期事件
            for (DateTime date : eventDates) {
                if (CalendarUtil.isSameDay(date, dateTime)) {
                    // An event date that fails the check gets no ring, and because there is no
                    // break the loop goes on testing later entries. Example: a rejected event date
                    // is drawn like any other day and keeps the gray or white text set above.
                    if (selectToday(date.toString("yyyy-MM-dd"))) {
                        llBg.setBackgroundResource(R.drawable.circular_select);
                        tvDay.setTextColor(Color.BLACK);
                        break;
                    }
                }
            }
        }
        // Runs last, so today is blue even when it is selected or marked.
        if (CalendarUtil.isToday(dateTime)) {
            tvDay.setTextColor(Color.BLUE);
        }

        return convertView;
    }

    @Override
    public View getWeekView(int position, View convertView, ViewGroup parent, String title) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_week, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_week);
        switch (position) {
            case 0:
                title = "日";
                textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                break;
            case 1:
                title = "一";
                break;
            case 2:
                title = "二";
                break;
            case 3:
                title = "三";
                break;
            case 4:
                title = "四";
                break;
            case 5:
                title = "五";
                break;
            case 6:
                title = "六";
                textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                break;
            default:
                break;
        }
        textView.setText(title);
        return convertView;
    }

    //判断是否是可选择的天数
    private boolean selectToday(String day) {
        // Passes the yyyy-MM-dd day to TimeUtils.compareTime2 when mIsSelectToday is set, and to
        // compareTime otherwise.
        if (mIsSelectToday) { //包括当天
            return TimeUtils.compareTime2(day);
        } else { //不包括今天
            return TimeUtils.compareTime(day);
        }
    }
}
