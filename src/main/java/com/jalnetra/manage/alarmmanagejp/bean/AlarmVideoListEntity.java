/*
 * Carries a result code, a description and a list of camera records across Android Parcels.
 * writeToParcel writes the code, then the description, then the camera list, and the protected
 * Parcel constructor reads them back in that same order. Each camera is handled by CameraBean's
 * own writer and constructor through its CREATOR. The static CREATOR fields are how Android
 * rebuilds either type.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AlarmVideoListEntity implements Parcelable {
    /**
     * Android needs this static field to rebuild instances from a Parcel; newArray supplies typed
     * arrays of the given size.
     */
    public static final Creator<AlarmVideoListEntity> CREATOR = new Creator<AlarmVideoListEntity>() {
        @Override
        public AlarmVideoListEntity createFromParcel(Parcel in) {
            return new AlarmVideoListEntity(in);
        }

        @Override
        public AlarmVideoListEntity[] newArray(int size) {
            return new AlarmVideoListEntity[size];
        }
    };

    public List<CameraBean> camera;
    public int resultCode;
    public String resultDesc;

    protected AlarmVideoListEntity(Parcel in) {
        resultCode = in.readInt();
        resultDesc = in.readString();
        // Pairs with writeTypedList below: CameraBean.CREATOR rebuilds each element, and a null
        // list written there comes back as null.
        camera = in.createTypedArrayList(CameraBean.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
        dest.writeTypedList(camera);
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    /**
     * Each camera writes fifteen values, and its constructor reads them in the same sequence.
     * Adding, removing or reordering one value on either side shifts every later value.
     */
    public static class CameraBean implements Parcelable {
        public static final Creator<CameraBean> CREATOR = new Creator<CameraBean>() {
            @Override
            public CameraBean createFromParcel(Parcel in) {
                return new CameraBean(in);
            }

            @Override
            public CameraBean[] newArray(int size) {
                return new CameraBean[size];
            }
        };
        /**
         * appKey :
         * deviceCode : 38758621
         * deviceId : 2
         * deviceName : APP外场门口枪机01
         * deviceType : 0
         * factory :
         * listposition : 0
         * onlineState : 0
         * picPath :
         * playPath :
         * position : 第二机房
         * secret :
         * videourl : video1.mp4
         */

        public int deviceId;
        public String deviceCode;
        public String deviceName;
        public String factory;
        public String position;
        public int listposition;
        public String picPath;
        public String videourl;
        public int onlineState;
        public short deviceType;
        public short playType;
        public int connectNum;
        public String appKey;
        public String secret;
        public String playPath;

        protected CameraBean(Parcel in) {
            deviceId = in.readInt();
            deviceCode = in.readString();
            deviceName = in.readString();
            factory = in.readString();
            position = in.readString();
            listposition = in.readInt();
            picPath = in.readString();
            videourl = in.readString();
            onlineState = in.readInt();
            // Parcel has no short methods, so deviceType and playType travel as int and are
            // narrowed back. Since both start as short, the cast returns the same value.
            deviceType = (short) in.readInt();
            playType = (short) in.readInt();
            connectNum = in.readInt();
            // playPath is read before appKey and secret, matching writeToParcel rather than the
            // order the fields are declared in.
            playPath = in.readString();
            appKey = in.readString();
            secret = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(deviceId);
            dest.writeString(deviceCode);
            dest.writeString(deviceName);
            dest.writeString(factory);
            dest.writeString(position);
            dest.writeInt(listposition);
            dest.writeString(picPath);
            dest.writeString(videourl);
            dest.writeInt(onlineState);
            dest.writeInt(deviceType);
            dest.writeInt(playType);
            dest.writeInt(connectNum);
            dest.writeString(playPath);
            dest.writeString(appKey);
            dest.writeString(secret);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
