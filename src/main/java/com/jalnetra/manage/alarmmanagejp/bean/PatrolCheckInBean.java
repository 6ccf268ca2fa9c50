/*
 * Holds a result code, a description and one check-in point with its log and point ids, code,
 * number, arrival time, fault and finish flags and name.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class PatrolCheckInBean {

    public int resultCode;
    public String resultDesc;
    public PointBean point;

    public static class PointBean {

        public Long logId;
        public Long pointId;
        public String pointCode;
        public int num;
        public long arrivalTime;
        public int isFault;
        public int isFinish;
        public String pointName;
    }
}
