/*
 * Draws the cells of a month calendar: getDayView renders one day and getWeekView one weekday
 * header. A day's look is built in layers, and each layer can override the one before: month and
 * selection styling first, then the event-date background, then blue text for today. isNight is
 * fixed at construction and switches the base palette, and setEventDates supplies the dates to
 * mark.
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

import java.util.List;

import org.joda.time.DateTime;

public class MyGetViewHelper implements GetViewHelper{
    private Context mContext;

    /**
     * True gives gray text with blue for the selected day; false gives black text with white for
     * the selected day.
     */
    private boolean isNight;
    public MyGetViewHelper(Context context, boolean isNight){
        this.mContext = context;
        this.isNight = isNight;
    }
    /**
     * Null turns event marking off; only the calendar day of each entry is compared.
     */
    private List<DateTime> eventDates;

    public void setEventDates(List<DateTime> eventDates) {
        this.eventDates = eventDates;
    }

    @Override
    public View getDayView(int position, View convertView, ViewGroup parent, Day day){
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_day, parent, false);
        }
        TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);
        LinearLayout llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        DateTime dateTime = day.getDateTime();
        tvDay.setText(dateTime.toString("d"));
        boolean isSelect = day.isSelect();
        // Other-month cells stay in the layout but are hidden, so the grid keeps its shape.
        if(day.isOtherMonth()) { //不是本月的日子直接隐藏掉
            llBg.setVisibility(View.INVISIBLE);
        } else {
            llBg.setVisibility(View.VISIBLE);
            if(isNight) {
                tvDay.setTextColor(Color.GRAY);
                if (isSelect) {
                    tvDay.setTextColor(Color.BLUE);
                    llBg.setVisibility(View.VISIBLE);
                    tvDay.setBackgroundResource(R.drawable.circular_onduty);
                } else {
                    tvDay.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            else {
                tvDay.setTextColor(Color.BLACK);
                if (isSelect) {
                    tvDay.setTextColor(Color.WHITE);
                    llBg.setVisibility(View.VISIBLE);
                    tvDay.setBackgroundResource(R.drawable.circular_onduty);
                } else {
                    tvDay.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        // Cleared on every bind because cells are recycled; without this, an event background
        // would remain on a reused cell.
        llBg.setBackgroundColor(Color.TRANSPARENT);
        if(eventDates != null) { //只显示日期事件
            // The scan stops at the first match. Example: a selected daytime day that is also an
            // event ends with the select circle on the text, the event circle behind it and black
            // text, or blue text if it is today.
            for (DateTime date : eventDates) {
                if (CalendarUtil.isSameDay(date, dateTime)) {
                    llBg.setBackgroundResource(R.drawable.circular_select);
                    tvDay.setTextColor(Color.BLACK);
                    break;
                }
            }
        }
        if (CalendarUtil.isToday(dateTime)) {
            tvDay.setTextColor(Color.BLUE);
        }

        return convertView;
    }

    @Override
    public View getWeekView(int position, View convertView, ViewGroup parent, String title){
        if(convertView == null){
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
}
