/*
 * Draws a month calendar for picking several dates at once. getDayView grays out days that
 * selectToday rejects, puts a filled circle with white text on any day whose date appears among
 * the values given to setEventDates, and turns today's number blue last. getWeekView labels the
 * weekday headers. setSelectToday switches which TimeUtils check decides whether a day is
 * selectable.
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
import com.jalnetra.manage.alarmmanagejp.bean.MultiDateSelectBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;

import java.util.Map;

import org.joda.time.DateTime;

//多选日历view代理
public class MyMultiGetViewHelper implements GetViewHelper {
    private Context mContext;

    /**
     * Starts true, so compareTime2 is the check until setSelectToday changes it.
     */
    private boolean mIsSelectToday=true;

    public MyMultiGetViewHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Only the dateTime of each value is matched and the keys are not read here; null means no
     * marks.
     */
    private Map<String, MultiDateSelectBean> mMultiDateList;

    public void setEventDates(Map<String, MultiDateSelectBean> multiDateList) {
        this.mMultiDateList = multiDateList;
    }

    public void setSelectToday(boolean selectToday) {
        this.mIsSelectToday = selectToday;
    }

    @Override
    public View getDayView(int position, View convertView, ViewGroup parent, Day day) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_day, parent, false);
        }
        LinearLayout llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
        TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);
        DateTime dateTime = day.getDateTime();
        tvDay.setText(dateTime.toString("d"));
        // Formatted as yyyy-MM-dd because that is the string selectToday passes to TimeUtils.
        String currentDay = dateTime.toString("yyyy-MM-dd");
        if (day.isOtherMonth()) { //不是本月的日子
            llBg.setVisibility(View.INVISIBLE);
        } else {
            // Only current-month days are checked; hidden other-month cells keep the text color
            // from their earlier use.
            if (selectToday(currentDay)) {//可选择的天数
                tvDay.setTextColor(Color.BLACK);
            } else {//不可选择的天数
                tvDay.setTextColor(Color.GRAY);
            }
            llBg.setVisibility(View.VISIBLE);
        }
        // Resource 0 removes any circle left from the cell's earlier use before the matches are
        // tested.
        tvDay.setBackgroundResource(0);
        if (mMultiDateList != null) { //只显示批量日期事件
            // Every entry is scanned for each drawn day, and the first same-day match wins.
            for (Map.Entry<String, MultiDateSelectBean> entry : mMultiDateList.entrySet()) {
                if (CalendarUtil.isSameDay(entry.getValue().dateTime, dateTime)) {
                    tvDay.setBackgroundResource(R.drawable.circular_onduty);
                    tvDay.setTextColor(Color.WHITE);
                    break;
                }
            }
        }
        // Applied last, so today shows blue even when it is marked or not selectable.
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
        // Passes the yyyy-MM-dd string to TimeUtils.compareTime2 when mIsSelectToday is set, and
        // to compareTime otherwise; the result only sets the text color.
        if (mIsSelectToday) { //包括当天
            return TimeUtils.compareTime2(day);
        } else { //不包括今天
            return TimeUtils.compareTime(day);
        }
    }
}
