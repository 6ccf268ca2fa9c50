/*
 * Holds a result code, a description and a list of patrol missions for a date, each with route and
 * timing details, several int flags and the assigned people. Both nested types override toString
 * to print every field. A mission's output embeds each person's own toString through the list.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class PatrolByDateTaskBean {

    public int resultCode;
    public String resultDesc;
    public List<MissionListBean> missionList;

    public static class MissionListBean {

        /**
         * A boxed Long that may be null; toString then prints it as null.
         */
        public Long missionId;
        public String planName;
        public String routeName;
        public String routeMemo;
        public String startTime;
        public int timeSpan;
        public int allowableDelay;
        public int way;
        public int isQr;
        public int status;
        public int isMyMission;
        public List<PersonnelListBean> personnelList;

        @Override
        public String toString() {
            // personnelList prints through List.toString, which calls PersonnelListBean.toString
            // on each element, e.g. [PersonnelListBean{personnelId=3, name='A', headImg='null'}];
            // a null list prints as null.
            return "MissionListBean{" +
                    "missionId=" + missionId +
                    ", planName='" + planName + '\'' +
                    ", routeName='" + routeName + '\'' +
                    ", routeMemo='" + routeMemo + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", timeSpan=" + timeSpan +
                    ", allowableDelay=" + allowableDelay +
                    ", way=" + way +
                    ", isQr=" + isQr +
                    ", status=" + status +
                    ", isMyMission=" + isMyMission +
                    ", personnelList=" + personnelList +
                    '}';
        }

        public static class PersonnelListBean {

            public Long personnelId;
            public String name;
            public String headImg;

            @Override
            public String toString() {
                return "PersonnelListBean{" +
                        "personnelId=" + personnelId +
                        ", name='" + name + '\'' +
                        ", headImg='" + headImg + '\'' +
                        '}';
            }
        }
    }
}
