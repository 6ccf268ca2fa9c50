/*
 * Plain holder for one recorded segment: begin and end times are kept as strings exactly as set,
 * plus a long size, with no parsing, validation or checking that begin precedes end.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget;

public class RecordSegment {
    private String mBeginTime;
    private String mEndTime;
    private long mSize;

    public String getBeginTime() {
        return mBeginTime;
    }

    public void setBeginTime(String beginTime) {
        mBeginTime = beginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }
}
