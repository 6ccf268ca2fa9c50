/*
 * Holds a result code, a description, one mission and a list of its points. The mission carries
 * plan, route, timing and flag fields, plus one person's id, name, image, perform date and status.
 * Each point carries its log and point ids, code, number, arrival time, name, and finish and fault
 * flags.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class PatrolMissionInfoBean {

    public int resultCode;
    public String resultDesc;
    public MissionBean mission;
    public List<PointListBean> pointList;

    public static class MissionBean {

        public long missionId;
        public String planName;
        public String routeName;
        public String routeMemo;
        public String startTime;
        public int timeSpan;
        public int allowableDelay;
        public int way;
        public int isQr;
        public int status;
        public long personnelId;
        public String name;
        public String headImg;
        public String performDate;
        public int personnelStatus;
    }

    public static class PointListBean {

        public long logId;
        public long pointId;
        public String pointCode;
        public int num;
        public long arrivalTime;
        public String pointName;
        public int isFinish;
        public int isFault;
    }
}
