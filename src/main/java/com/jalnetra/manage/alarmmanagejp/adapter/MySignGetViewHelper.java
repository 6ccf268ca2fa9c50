/*
 * Draws an attendance month calendar. getDayView first gives a day found in eventDates a shift
 * background chosen by its wg, then applies month, night and selection styling, and finally marks
 * today blue; getWeekView labels the weekday headers. Because the event step runs first, the white
 * text it sets is replaced by the later styling on every current-month day.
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
import com.jalnetra.manage.alarmmanagejp.bean.SignByMonthDateTimeBean;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 考勤列表 x日期对应的值  白班 夜班  休假
 */
public class MySignGetViewHelper implements GetViewHelper{
    private Context mContext;

    /**
     * True gives gray text, or white for a selected day; false gives black text in both cases.
     */
    private boolean isNight;
    public MySignGetViewHelper(Context context, boolean isNight){
        this.mContext = context;
        this.isNight = isNight;
    }
    /**
     * Each entry's wg picks the background: 0 gives circular_onduty, 1 gives circular_onduty_red,
     * and any other value gives none. A null list turns marking off.
     */
    List<SignByMonthDateTimeBean> eventDates;

    public void setEventDates(List<SignByMonthDateTimeBean> eventDates) {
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

        // Resource 0 drops the shift background from the cell's earlier use before the match runs.
        llBg.setBackgroundResource(0);
        if(eventDates != null) { //只显示日期事件
            for (SignByMonthDateTimeBean dateTimeBean : eventDates) {
                // The first same-day entry ends the loop even when its wg matches neither case, so
                // later entries for that day are ignored.
                if (CalendarUtil.isSameDay(dateTimeBean.dateTime,dateTime)) {
                    if(dateTimeBean.wg==0){
                        llBg.setBackgroundResource(R.drawable.circular_onduty);
                        tvDay.setTextColor(Color.WHITE);
                    }else if(dateTimeBean.wg==1){
                        llBg.setBackgroundResource(R.drawable.circular_onduty_red);
                        tvDay.setTextColor(Color.WHITE);
                    }
                    break;
                }
            }
        }

        // Hidden other-month days keep whatever text color the event step or an earlier use left.
        if(day.isOtherMonth()) { //不是本月的日子直接隐藏掉
            llBg.setVisibility(View.INVISIBLE);
        } else {
            // Example: a current-month daytime day with wg 1 that is not selected keeps the red
            // circle on the layout, its text goes from white to black, and the text background
            // becomes transparent.
            if(isNight) {
                tvDay.setTextColor(Color.GRAY);
                llBg.setVisibility(View.VISIBLE);
                if (isSelect) {
                    tvDay.setTextColor(Color.WHITE);

                    // The select circle sits on the text, while a shift background can still show
                    // on the layout behind it.
                    tvDay.setBackgroundResource(R.drawable.circular_select);
                } else {
                    tvDay.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            else {
                tvDay.setTextColor(Color.BLACK);
                llBg.setVisibility(View.VISIBLE);
                if (isSelect) {
                    tvDay.setTextColor(Color.BLACK);
                    tvDay.setBackgroundResource(R.drawable.circular_select);
                } else {
                    tvDay.setBackgroundColor(Color.TRANSPARENT);
                }
            }

        }
        // Runs last, so today is blue in every case.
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
