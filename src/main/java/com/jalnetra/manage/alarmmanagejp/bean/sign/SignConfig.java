/*
 * Parcelable wrapper around a sign-in configuration held in ConfBean. Its int fields follow the
 * conf JSON in the Javadoc: a sign type, a location range and four switches. Callers call
 * getConf() and then the ConfBean getter they need. getConf() returns null until setConf() runs.
 */
package com.jalnetra.manage.alarmmanagejp.bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

public class SignConfig  implements Parcelable {


    /**
     * conf : {"signType":1,"signRange":1,"isOut":0,"isTemp":0,"isAid":0,"isCross":1}
     */

    private ConfBean conf;

    protected SignConfig(Parcel in) {
    }

    /**
     * Parcelable factory. createFromParcel goes through the Parcel constructor, and newArray
     * returns an array of null slots of the given size.
     */
    public static final Creator<SignConfig> CREATOR = new Creator<SignConfig>() {
        @Override
        public SignConfig createFromParcel(Parcel in) {
            return new SignConfig(in);
        }

        @Override
        public SignConfig[] newArray(int size) {
            return new SignConfig[size];
        }
    };

    public ConfBean getConf() {
        return conf;
    }

    public void setConf(ConfBean conf) {
        this.conf = conf;
    }

    /**
     * Returns 0, meaning the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class ConfBean {
        /**
         * signType : 1
         * signRange : 1
         * isOut : 0
         * isTemp : 0
         * isAid : 0
         * isCross : 1
         */

        private int signType;//1 默认签到类型 2 智能签到类型 3 混合签到类型
        private int signRange;//定位精准范围，值域一般适用于1-50米
        /**
         * isOut, isTemp and isAid are plain ints. The Javadoc sample shows 0 for each, but nothing
         * here limits them to 0 or 1.
         */
        private int isOut;
        private int isTemp;
        private int isAid;
        private int isCross;//1 可以跨区 0 不可以跨区签到

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public int getSignRange() {
            return signRange;
        }

        public void setSignRange(int signRange) {
            this.signRange = signRange;
        }


        public int getIsOut() {
            return isOut;
        }

        public void setIsOut(int isOut) {
            this.isOut = isOut;
        }


        public int getIsTemp() {
            return isTemp;
        }

        public void setIsTemp(int isTemp) {
            this.isTemp = isTemp;
        }


        public int getIsAid() {
            return isAid;
        }

        public void setIsAid(int isAid) {
            this.isAid = isAid;
        }

        public int getIsCross() {
            return isCross;
        }

        public void setIsCross(int isCross) {
            this.isCross = isCross;
        }

    }

}
