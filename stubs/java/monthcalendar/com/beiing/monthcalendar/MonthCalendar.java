// Stand-in for beiing MonthCalendar (not served here): a month grid (weeks from Sunday, 6 rows) whose header and
// day views come from the GetViewHelper; tapping a day of the month selects it, swiping left or right shows the
// next or previous month, no earlier than centerPosition months before the current one.
package com.beiing.monthcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beiing.monthcalendar.bean.Day;
import com.beiing.monthcalendar.listener.GetViewHelper;
import com.beiing.monthcalendar.listener.OnDateSelectListener;
import com.beiing.monthcalendar.listener.OnMonthChangeListener;
import com.beiing.monthcalendar.utils.CalendarUtil;

import org.joda.time.DateTime;

/**
 * Seven horizontal rows are built once: row 0 holds the week header and rows 1-6 the 42 day cells.
 * refresh() asks the GetViewHelper for each cell, passing the view already in that slot, or null,
 * so it can be reused. The grid starts on the Sunday on or before the first of the month: Joda
 * numbers Monday 1 to Sunday 7, so a month starting on Wednesday steps back 3 days, and one
 * starting on Sunday steps back 7 % 7 = 0. A horizontal fling caught in dispatchTouchEvent moves
 * one month through showMonth, which also notifies the month listener.
 */
public class MonthCalendar extends LinearLayout {
    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};
    private GetViewHelper getViewHelper;
    private OnDateSelectListener onDateSelectListener;
    private OnMonthChangeListener onMonthChangeListener;
    private DateTime month = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay();
    private DateTime selectDateTime = DateTime.now();
    private int centerPosition = 1200;
    private final GestureDetector swipe;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 7; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) return false;
                showMonth(month.plusMonths(e2.getX() < e1.getX() ? 1 : -1), true);
                return true;
            }
        });
    }

    public void setGetViewHelper(GetViewHelper helper) {
        getViewHelper = helper;
        refresh();
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        onDateSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /** How many months before the current month can be shown by swiping. */
    public void setCenterPosition(int centerPosition) {
        this.centerPosition = centerPosition;
    }

    public void setSelectDateTime(DateTime dateTime) {
        selectDateTime = dateTime;
        refresh();
    }

    /** Shows the given month (1-12). */
    public void gotoDate(int year, int monthOfYear) {
        showMonth(new DateTime(year, monthOfYear, 1, 0, 0), false);
    }

    private void showMonth(DateTime first, boolean bySwipe) {
        DateTime earliest = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay().minusMonths(centerPosition);
        if (bySwipe && first.isBefore(earliest)) return;
        month = first;
        refresh();
        if (onMonthChangeListener != null) onMonthChangeListener.onMonthChanged(month.getYear(), month.getMonthOfYear());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        swipe.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Makes the week header and the 42 day cells again from the helper. */
    public void refresh() {
        if (getViewHelper == null) return;
        for (int i = 0; i < 7; i++) {
            cell((ViewGroup) getChildAt(0), i, getViewHelper.getWeekView(i, cellAt(0, i), (ViewGroup) getChildAt(0), WEEK_TITLES[i]));
        }
        DateTime start = month.minusDays(month.getDayOfWeek() % 7);
        for (int i = 0; i < 42; i++) {
            final DateTime date = start.plusDays(i);
            final boolean otherMonth = date.getMonthOfYear() != month.getMonthOfYear();
            ViewGroup line = (ViewGroup) getChildAt(1 + i / 7);
            Day day = new Day(date, otherMonth, CalendarUtil.isSameDay(date, selectDateTime));
            View view = getViewHelper.getDayView(i, cellAt(1 + i / 7, i % 7), line, day);
            cell(line, i % 7, view);
            view.setOnClickListener(otherMonth ? null : new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectDateTime(date);
                    if (onDateSelectListener != null) onDateSelectListener.onDateSelect(date);
                }
            });
        }
    }

    private View cellAt(int row, int column) {
        ViewGroup line = (ViewGroup) getChildAt(row);
        return column < line.getChildCount() ? line.getChildAt(column) : null;
    }

    private static void cell(ViewGroup line, int column, View view) {
        if (column < line.getChildCount() && line.getChildAt(column) == view) return;
        if (column < line.getChildCount()) line.removeViewAt(column);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        line.addView(view, column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
