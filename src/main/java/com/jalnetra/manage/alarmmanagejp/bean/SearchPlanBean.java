/*
 * Holds a result code, a description and a list of patrol plans, each with org, plan, route and
 * operator ids, name fields, start time, type, period string, time span, allowed delay and the
 * plan's points. Plans and points can be flattened to an Android Parcel and rebuilt from it. Every
 * nullable Long goes out as a presence byte, with the value following only when present, and a
 * plan writes its point list last.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchPlanBean {

    public int resultCode;
    public String resultDesc;
    public List<PlanListBean> planList;

    public static class PlanListBean implements Parcelable{

        public Long orgId;
        public Long planId;
        public String planName;
        public Long routeId;
        public String routeName;
        public String startTime;
        /**
         * type, timeSpan and allowableDelay are primitives, so they go through writeInt directly
         * and need no presence byte.
         */
        public int type;
        public String period;
        public int timeSpan;
        public int allowableDelay;
        public Long operateId;
        public List<PointListBean> pointList;

        public static class PointListBean implements Parcelable{

            public Long pointId;
            public String pointName;

            public PointListBean() {
            }

            /**
             * Reads the presence byte, then the id only if that byte is non-zero, then the name,
             * matching writeToParcel.
             */
            protected PointListBean(Parcel in) {
                if (in.readByte() == 0) {
                    pointId = null;
                } else {
                    pointId = in.readLong();
                }
                pointName = in.readString();
            }

            /**
             * Used by PlanListBean to rebuild pointList from a parcel.
             */
            public static final Creator<PointListBean> CREATOR = new Creator<PointListBean>() {
                @Override
                public PointListBean createFromParcel(Parcel in) {
                    return new PointListBean(in);
                }

                @Override
                public PointListBean[] newArray(int size) {
                    return new PointListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (pointId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(pointId);
                }
                dest.writeString(pointName);
            }
        }

        public PlanListBean() {
        }


        /**
         * The parcel order differs from the field declaration order: orgId, operateId, planId,
         * planName, routeId, routeName, startTime, type, period, timeSpan, allowableDelay,
         * pointList. Reading must keep this exact sequence, since a Parcel has no field names; one
         * step out of place makes every later value come from the wrong bytes.
         */
        protected PlanListBean(Parcel in) {
            if (in.readByte() == 0) {
                orgId = null;
            } else {
                orgId = in.readLong();
            }
            if (in.readByte() == 0) {
                operateId = null;
            } else {
                operateId = in.readLong();
            }
            if (in.readByte() == 0) {
                planId = null;
            } else {
                planId = in.readLong();
            }
            planName = in.readString();
            if (in.readByte() == 0) {
                routeId = null;
            } else {
                routeId = in.readLong();
            }
            routeName = in.readString();
            startTime = in.readString();
            type = in.readInt();
            period = in.readString();
            timeSpan = in.readInt();
            allowableDelay = in.readInt();
            pointList = in.createTypedArrayList(PointListBean.CREATOR);
        }

        public static final Creator<PlanListBean> CREATOR = new Creator<PlanListBean>() {
            @Override
            public PlanListBean createFromParcel(Parcel in) {
                return new PlanListBean(in);
            }

            @Override
            public PlanListBean[] newArray(int size) {
                return new PlanListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: orgId 5 with a null operateId writes byte 1, long 5, then byte 0 with no
            // long. The reader sees 1 and reads 5, then sees 0 and sets operateId to null.
            if (orgId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(orgId);
            }
            if (operateId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(operateId);
            }
            if (planId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(planId);
            }
            dest.writeString(planName);
            if (routeId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(routeId);
            }
            dest.writeString(routeName);
            dest.writeString(startTime);
            dest.writeInt(type);
            dest.writeString(period);
            dest.writeInt(timeSpan);
            dest.writeInt(allowableDelay);
            // Written last to match the reader; a null list round-trips as null and an empty one
            // as an empty list.
            dest.writeTypedList(pointList);
        }
    }
}
