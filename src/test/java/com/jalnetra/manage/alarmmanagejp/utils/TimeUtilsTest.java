/*
 * Checks TimeUtils date arithmetic and formatting. This covers inclusive day counts, refusal of a
 * reversed range with a toast, a day count across a clock change, whole-hour differences,
 * comparing date strings with today, and conversions between formatted strings and epoch
 * milliseconds.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    /**
     * Milliseconds in a day, used to move the current instant by whole days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Formats the current instant shifted by offsetDays as yyyy-MM-dd in the default time zone.
     */
    private static String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * DAY));
    }

    @Test
    public void leaveAndPlanDayCountsIncludeBothEndsAndRejectAReversedRange() {
        // Equal start and end dates give 1, so both ends count. 2024 is a leap year, so 28 Feb to
        // 1 Mar spans 28, 29 and 1, which makes 3.
        assertEquals(1, TimeUtils.getTimeDifference(RuntimeEnvironment.getApplication(), "2024-02-28", "2024-02-28"));
        assertEquals(3, TimeUtils.getTimeDifference(RuntimeEnvironment.getApplication(), "2024-02-28", "2024-03-01"));
        // A reversed range returns 0 and shows the end-before-start toast checked next.
        assertEquals(0, TimeUtils.getTimeDifference(RuntimeEnvironment.getApplication(), "2024-03-01", "2024-02-28"));
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        TimeZone zone = TimeZone.getDefault();
        // Berlin moves its clocks forward on 31 March 2024, so this range holds a 23-hour day. The
        // expected 3 means the count must not lose a day to the missing hour.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // a leave over the night the clocks go forward still counts three days
            assertEquals(3, TimeUtils.getTimeDifference(RuntimeEnvironment.getApplication(), "2024-03-30", "2024-04-01"));
        } finally {
            // Restores the zone so later tests run with the original default.
            TimeZone.setDefault(zone);
        }
        // From 08:00 to 10:59 the next day is 26 h 59 min, and the expected 26 shows that partial
        // hours are dropped.
        assertEquals(26, TimeUtils.getTimeDifferenceH(RuntimeEnvironment.getApplication(), "2024-02-28 08:00", "2024-02-29 10:59"));
    }

    @Test
    public void dateComparisonsAgainstTodayAndTimestampFormats() {
        // compareTime is true only for a date after today. compareTime2 is true for today and
        // false for yesterday. Empty and slash-separated strings give false from both.
        assertFalse(TimeUtils.compareTime(day(0)));
        assertTrue(TimeUtils.compareTime(day(1)));
        assertTrue(TimeUtils.compareTime2(day(0)));
        assertFalse(TimeUtils.compareTime2(day(-1)));
        assertFalse(TimeUtils.compareTime(""));
        assertFalse(TimeUtils.compareTime("2099/01/01"));
        assertFalse(TimeUtils.compareTime2("2099/01/01"));

        long noon = TimeUtils.getTimeLong("2024-05-01 12:30:00");
        // getlongDate gives the day's start: 12:30:00 minus 12 h 30 min.
        assertEquals(noon - 12 * 3600000L - 30 * 60000L, TimeUtils.getlongDate("2024-05-01"));
        assertEquals("2024-05-01 12:30:00", TimeUtils.getLongTime11(noon));
        assertEquals("2024年05月01日", TimeUtils.getLongTime2(noon));
        // A zero timestamp formats as an empty string rather than a 1970 date.
        assertEquals("", TimeUtils.getLongTime11(0));
    }
}
