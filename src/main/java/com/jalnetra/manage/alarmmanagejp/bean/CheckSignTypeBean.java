package com.jalnetra.manage.alarmmanagejp.bean;

import java.io.Serializable;

/**
 * 签到方式：signType 与签到范围参数
 */
public class CheckSignTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;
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
