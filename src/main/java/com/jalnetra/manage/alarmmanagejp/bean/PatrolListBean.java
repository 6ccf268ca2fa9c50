/*
 * Reply listing patrol points, each with an id, name, code, address, coordinates as Strings and an
 * int type. A point can be written into a Parcel field by field, so it can be passed between
 * components.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 巡更点列表
 */
public class PatrolListBean {
    public int resultCode;
    public String resultDesc;
    public List<PointListBean> pointList;

    /**
     * Parcelable，编辑巡更点时整条传给编辑界面；pointX 为经度，pointY 为纬度
     */
    public static class PointListBean implements Parcelable {
        public long pointId;
        public String pointName;
        public String pointCode;
        public String address;
        /**
         * Coordinates are Strings, so code that needs numbers must parse them and handle null or
         * empty text.
         */
        public String pointX;
        public String pointY;
        public int type;

        public PointListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: a long, five Strings, an int. Among the
         * five Strings a swapped pair still reads without error, so pointX and pointY could trade
         * places silently.
         */
        protected PointListBean(Parcel in) {
            pointId = in.readLong();
            pointName = in.readString();
            pointCode = in.readString();
            address = in.readString();
            pointX = in.readString();
            pointY = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(pointId);
            dest.writeString(pointName);
            dest.writeString(pointCode);
            dest.writeString(address);
            dest.writeString(pointX);
            dest.writeString(pointY);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }
}
