/*
 * Carries a sign-in type reply between Android components by writing it into a Parcel by hand.
 * writeToParcel and the Parcel constructor must use the same order: resultCode, resultDesc, a
 * presence byte for sign, signType, a presence byte for param, then latitude, longitude and range.
 * The nested SignBean and ParamBean are Serializable, but the parcel does not use that; it copies
 * their fields one by one.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 签到方式：signType 与签到范围参数（作为 extra "info" 传给 SignCaptainActivity）
 */
public class CheckSignTypeBean implements Parcelable {
    private int resultCode;
    private String resultDesc;
    private SignBean sign;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public CheckSignTypeBean() {
    }

    /**
     * Mirrors writeToParcel field for field; a byte of 1 means the object follows, and any other
     * value leaves sign or param null. For example, a sign with no param is read as int, string,
     * byte 1, int, byte 0, and reading stops there.
     */
    protected CheckSignTypeBean(Parcel in) {
        resultCode = in.readInt();
        resultDesc = in.readString();
        if (in.readByte() == 1) {
            sign = new SignBean();
            sign.setSignType(in.readInt());
            if (in.readByte() == 1) {
                SignBean.ParamBean param = new SignBean.ParamBean();
                param.setLatitude(in.readDouble());
                param.setLongitude(in.readDouble());
                param.setRange(in.readDouble());
                sign.setParam(param);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
        // The presence byte lets a null sign come back as null instead of an empty SignBean; param
        // gets the same treatment below.
        dest.writeByte((byte) (sign == null ? 0 : 1));
        if (sign != null) {
            dest.writeInt(sign.getSignType());
            dest.writeByte((byte) (sign.getParam() == null ? 0 : 1));
            if (sign.getParam() != null) {
                dest.writeDouble(sign.getParam().getLatitude());
                dest.writeDouble(sign.getParam().getLongitude());
                dest.writeDouble(sign.getParam().getRange());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the Parcelable factory through this public static CREATOR field, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<CheckSignTypeBean> CREATOR = new Creator<CheckSignTypeBean>() {
        @Override
        public CheckSignTypeBean createFromParcel(Parcel in) {
            return new CheckSignTypeBean(in);
        }

        @Override
        public CheckSignTypeBean[] newArray(int size) {
            return new CheckSignTypeBean[size];
        }
    };

    /**
     * A field added here needs a matching write and read in the parcel code, or its value is lost
     * when the bean is passed on.
     */
    public static class SignBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int signType;
        private ParamBean param;

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public static class ParamBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private double latitude;
            private double longitude;
            private double range;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getRange() {
                return range;
            }

            public void setRange(double range) {
                this.range = range;
            }
        }
    }
}
