/*
 * Static helpers that turn Date objects and epoch-millisecond values into display strings in fixed
 * patterns, and parse such strings back into Date or millisecond values. Others count days or
 * hours between two date strings, list every day of a month, and compare a date string with today.
 * Each method builds its own SimpleDateFormat on every call, so no formatter is shared between
 * calls or threads, and all of them use the device's default time zone and locale. Parse failures
 * are printed and turned into a fallback value such as 0, null, false or an empty string rather
 * than thrown.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtils {

    /**
     * Formats only the calendar date; getYYMM3 splits this output on '-' and relies on year and
     * month being the first two fields.
     */
    public static String getDayTime(Date day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(day);
    }

    public static String getDayTime7(Date day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(day);
    }

    public static String getDayTime4(Date day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(day);
    }

    public static String getDayTime5(Date day) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        return df.format(day);
    }

    public static String getDayTime6(Date day) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(day);
    }

    /**
     * Returns the year and month two months ahead of today, joined by '-', with no zero padding on
     * the month. A month past 12 wraps and carries into the year: for a November date 11 + 2 = 13
     * becomes month 1 of the next year, while a March date simply gives month 5.
     */
    public static String getYYMM3() {
        String[] split = TimeUtils.getDayTime(new Date()).split("-");
        int i = Integer.parseInt(split[0]);
        int i1 = Integer.parseInt(split[1]) + 2;
        if (i1 > 12) {
            i1 = i1 - 12;
            i = i + 1;
        }
        return i + "-" + i1;
    }


    /**
     * Counts calendar days from time1 to time2 inclusively: the millisecond gap between the two
     * midnights is divided by one day and 1 is added, so equal dates give 1 and dates two days
     * apart give 3. A start after the end shows a toast on mActivity and returns 0; an unparsable
     * string is caught and leaves dayNum at 0, so the method returns 1.
     */
    public static int getTimeDifference(Context mActivity, String time1, String time2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        int dayNum = 0;
        try {
            Date date1 = df.parse(time1);
            Date date2 = df.parse(time2);
            long diff = date2.getTime() - date1.getTime();
            if (diff < 0) {
                ToastUtils.showShortToast(mActivity, "结束日期不能小于开始日期");
                return 0;
            }
            // Rounding to the nearest whole day absorbs a daylight-saving hour.
            dayNum = (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayNum + 1;
    }


    ///小时的差值
    public static int getTimeDifferenceH(Context mActivity, String time1, String time2) {
        // Same flow as getTimeDifference but at minute precision and without the inclusive +1; a
        // negative gap toasts and returns 0, and a parse failure also yields 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        int dayNum = 0;
        try {
            Date date1 = df.parse(time1);
            Date date2 = df.parse(time2);
            long diff = date2.getTime() - date1.getTime();
            if (diff < 0) {
                ToastUtils.showShortToast(mActivity, "结束日期不能小于开始日期");
                return 0;
            }
            // Integer division truncates to whole hours, so a 90-minute gap yields 1 and a
            // 59-minute gap yields 0.
            dayNum = (int) (diff / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayNum;
    }


    //String转换成long型.比较的是时间
    public static long getTimeLong(String data) {
        // Parses a second-precision timestamp to epoch milliseconds; a ParseException leaves the
        // result at 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long getTime = 0;
        try {
            date = format.parse(data);
            getTime = date.getTime();//转换成long型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTime;
    }

    //String转换成Date型.比较的是时间
    public static Date getDate(String data) {
        // Only year and month are read, so the Date is local midnight on day 1 of that month; an
        // unparsable string returns null, so callers must check before use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static long getlongDate(String data) {
        // Date-only counterpart of getTimeLong: the value is local midnight of that day in
        // milliseconds, or 0 on a parse error.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        long getTime = 0;
        try {
            date = format.parse(data);
            getTime = date.getTime();//转换成long型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTime;
    }

    public static long getlongHHMMSSDate(String data) {
        // With only hour, minute and second in the pattern, the missing date fields default to the
        // epoch day, so the result is a time-of-day offset in the default zone that is only
        // comparable with other values from this method; it is negative for early times east of
        // UTC.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        long getTime = 0;
        try {
            date = format.parse(data);
            getTime = date.getTime();//转换成long型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTime;
    }


    /**
     * Builds one Joda DateTime per day of the month containing dateTime, from day 1 to the last
     * day, so the list holds 28 to 31 entries. The Calendar is moved to day 1 and then advanced a
     * day at a time until its month field changes; each day is formatted to yyyy-MM-dd and
     * re-parsed by Joda, which yields the start of that day in the default zone with the time of
     * day dropped.
     */
    public static List<DateTime> getAllTheDateOftheMonth2(Date dateTime) {
        List<DateTime> list = new ArrayList();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);
        cal.set(Calendar.DATE, 1);// 设置为1号,当前日期既为本月第一天

        int month = cal.get(Calendar.MONTH);
        while (cal.get(Calendar.MONTH) == month) {
            DateTimeFormatter dtf2 = DateTimeFormat.forPattern("yyyy-MM-dd");
            DateTime dateTime2 = dtf2.parseDateTime(format.format(cal.getTime()));
            list.add(dateTime2);
            cal.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * Like the other getLongTime variants, a time of 0 or less returns an empty string instead of
     * a formatted epoch value; positive milliseconds are formatted in the default zone.
     */
    public static String getLongTime1(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLongTime11(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLongTime2(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLongTime22(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLongTime(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    ///只获取月和日
    public static String getLongTimeMMDD(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("MM/dd");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }



    ///获取星期
    public static String getWeek(long time) {
            // Unlike the getLongTime variants there is no positive check here, so 0 and negative
            // times are formatted too; EEEE gives the full weekday name in the default locale.
            SimpleDateFormat format = new SimpleDateFormat("EEEE");
            String str = format.format(time);
            return str;

    }

    public static String getLongTime3(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static String getLongTime4(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLongTime5(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLongTimehhmm(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String str = format.format(time);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Year and month only, the same pattern getDate parses, so the two round-trip.
     */
    public static String getDayTime1(Date day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        return df.format(day);
    }

    // 获取当前的日期
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    // 获取当前的日期
    public static String getCurrentDate2() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    public static String getCurrentDate3() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }



    /**
     * True only when the given date is strictly after today, compared at day precision. An empty,
     * null or unparsable string returns false.
     */
    public static boolean compareTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting now and parsing it back strips the time of day, so both values are local
        // midnights and the comparison below is by whole days.
        String currentTime = timeFormat.format(new Date(System.currentTimeMillis()));
        Date endTime = null;
        Date startTime = null;

        try {
            endTime = timeFormat.parse(time);
            startTime = timeFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Strict comparison: today itself returns false.
        if (endTime.getTime() > startTime.getTime()) {

            return true;

        }
        return false;
    }



    /**
     * True when the given date is today or later. An empty, null or unparsable string returns
     * false.
     */
    public static boolean compareTime2(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = timeFormat.format(new Date(System.currentTimeMillis()));
        Date endTime = null;
        Date startTime = null;

        try {
            endTime = timeFormat.parse(time);
            startTime = timeFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        int state;
        // The >= already covers equality, so today or any later day returns here; only an earlier
        // day continues, gets state 1 and returns false.
        if (endTime.getTime() >= startTime.getTime()) {

            return true;

        } else if (endTime.getTime() == startTime.getTime()) {
            state = 0;
        } else {
            state = 1;

        }
        if (state == 1)
            return false;
        return true;
    }

}
