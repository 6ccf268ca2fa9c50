/*
 * Mutable holder for one camera entry: its id, name and capability string, its stream URL, a slot
 * index, and five separate boolean flags for playback, audio, recording, playback of history and
 * talk state. The getters and setters only read and write fields. No method checks one flag
 * against another, so a caller must keep the flags consistent itself.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

public class HikVideoInfoBean {

    /**
     * Position value with no range check. It defaults to 0 until set, so an unset entry and slot 0
     * look the same.
     */
    private int index;

    private String cameraId;
    private String cameraName;
    private String capability;
    // 视屏流地址
    private String rtspUrl;

    /**
     * All five flags start false and change only through their setters. The accessor names drop
     * the "is" prefix, so setPlaying writes isPlaying and isPlaying() reads it.
     */
    private boolean isPlaying;
    private boolean isPlayVoice;
    private boolean isRecording;
    private boolean isPlaybacking;
    private boolean isTalking;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public String getRtspUrl() {
        return rtspUrl;
    }

    public void setRtspUrl(String rtspUrl) {
        this.rtspUrl = rtspUrl;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isPlayVoice() {
        return isPlayVoice;
    }

    public void setPlayVoice(boolean playVoice) {
        isPlayVoice = playVoice;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public boolean isPlaybacking() {
        return isPlaybacking;
    }

    public void setPlaybacking(boolean playbacking) {
        isPlaybacking = playbacking;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }
}
