/*
 * Holds a route-search reply: a result code and description plus a list of routes, each with its
 * own list of points. Routes and points implement Parcelable, so a route and its points can be
 * flattened into a Parcel and rebuilt on the other side; the outer reply is not Parcelable. Each
 * writeToParcel and its matching Parcel constructor must handle fields in the same order. Nullable
 * Long ids are sent with a leading presence byte.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 巡更路线
 */

public class SearchRouteBean {

    public int resultCode;
    public String resultDesc;
    public List<RouteListBean> routeList;

    /**
     * One route. CREATOR rebuilds it through the protected constructor, which reads the fields
     * back in the order writeToParcel wrote them.
     */
    public static class RouteListBean implements Parcelable {

        /**
         * The three ids are boxed Longs, so a missing id stays null instead of 0; the parcel code
         * keeps that difference.
         */
        public Long orgId;
        public Long operateId;
        public Long routeId;
        public int timeSpan;
        public int allowableDelay;
        public String memo;
        public String routeName;
        public int type;          //类型 1.顺序. 2.无序
        public List<PointListBean> pointList;

        public RouteListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null id writes only the byte 0; a present id writes 1 followed by the long. For
            // orgId null and operateId 5, the stream starts 0, then 1, 5.
            if (this.orgId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.orgId);
            }
            if (this.operateId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.operateId);
            }
            if (this.routeId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.routeId);
            }
            dest.writeInt(this.timeSpan);
            dest.writeInt(this.allowableDelay);
            dest.writeString(this.memo);
            dest.writeString(this.routeName);
            dest.writeInt(this.type);
            // The point list is written last, after every scalar field, and each point goes
            // through PointListBean.writeToParcel.
            dest.writeTypedList(this.pointList);
        }

        protected RouteListBean(Parcel in) {
            // The presence byte comes first. 0 means the id was null and no long follows, so
            // reading a long here would shift every later field.
            if (in.readByte() == 0) {
                this.orgId = null;
            } else {
                this.orgId = in.readLong();
            }
            if (in.readByte() == 0) {
                this.operateId = null;
            } else {
                this.operateId = in.readLong();
            }
            if (in.readByte() == 0) {
                this.routeId = null;
            } else {
                this.routeId = in.readLong();
            }
            this.timeSpan = in.readInt();
            this.allowableDelay = in.readInt();
            this.memo = in.readString();
            this.routeName = in.readString();
            this.type = in.readInt();
            // Points are rebuilt with PointListBean.CREATOR. This must stay the final read to
            // match the write order.
            this.pointList = in.createTypedArrayList(PointListBean.CREATOR);
        }

        public static final Creator<RouteListBean> CREATOR = new Creator<RouteListBean>() {
            @Override
            public RouteListBean createFromParcel(Parcel source) {
                return new RouteListBean(source);
            }

            @Override
            public RouteListBean[] newArray(int size) {
                return new RouteListBean[size];
            }
        };

        /**
         * One point on a route, parcelled as a presence byte, an optional long id, then the name.
         */
        public static class PointListBean implements Parcelable {

            public Long pointId;
            public String pointName;

            public PointListBean(Long pointId, String pointName) {
                this.pointId = pointId;
                this.pointName = pointName;
            }

            public PointListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (this.pointId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(this.pointId);
                }
                dest.writeString(this.pointName);
            }

            /**
             * Mirrors writeToParcel: the presence byte, then the id only when that byte is
             * non-zero, then the name.
             */
            protected PointListBean(Parcel in) {
                if (in.readByte() == 0) {
                    this.pointId = null;
                } else {
                    this.pointId = in.readLong();
                }
                this.pointName = in.readString();
            }

            public static final Creator<PointListBean> CREATOR = new Creator<PointListBean>() {
                @Override
                public PointListBean createFromParcel(Parcel source) {
                    return new PointListBean(source);
                }

                @Override
                public PointListBean[] newArray(int size) {
                    return new PointListBean[size];
                }
            };
        }

    }
}
