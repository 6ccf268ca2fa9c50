/*
 * Holds a response made of an integer result code, a description and one nested VideoBean, which
 * carries an rtmpUrl and a code string; the outer object only wraps the inner one, so callers read
 * getVideo() and then its fields.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 摄像头的直播地址
 */
public class RtmpBean {
    private int resultCode;
    private String resultDesc;
    /**
     * Stays null until setVideo runs, so getVideo() must be checked for null before getRtmpUrl()
     * or getCode() is called on it.
     */
    private VideoBean video;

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

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public static class VideoBean {
        private String rtmpUrl;
        private String code;

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
