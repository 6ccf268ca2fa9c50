/*
 * Records one snapshot: user, org and device ids, video and picture names, a path, a text time and
 * a Long time, plus three boolean flags. The full constructor fills the nine stored fields only.
 * isSelect, isVisible and isPicEnabled keep their starting values of false, false and true until
 * their setters run.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class VideoTakeSnapShotEntity {
    private Long id;
    private String userid;
    private String orgid;
    private String deviceid;
    private String videoname;
    private String picname;
    private String path;
    /**
     * Set separately from longtime, so nothing here keeps the text time and the numeric time in
     * step.
     */
    private String time;
    /**
     * Boxed and null after the no-argument constructor, so sorting by it or unboxing it needs a
     * null check first.
     */
    private Long longtime;
    /**
     * The accessors are named isSelect and setSelect, so JavaBeans-style introspection sees a
     * property called select, not isSelect; the same holds for visible and picEnabled.
     */
    private boolean isSelect;
    private boolean isVisible;
    /**
     * The only field with an initializer, so it reads true after either constructor, because
     * neither one assigns it.
     */
    private boolean isPicEnabled = true;

    /**
     * Takes nine values; the three boolean flags are not among them.
     */
    public VideoTakeSnapShotEntity(Long id, String userid, String orgid, String deviceid,
            String videoname, String picname, String path, String time, Long longtime) {
        this.id = id;
        this.userid = userid;
        this.orgid = orgid;
        this.deviceid = deviceid;
        this.videoname = videoname;
        this.picname = picname;
        this.path = path;
        this.time = time;
        this.longtime = longtime;
    }

    /**
     * Leaves the nine stored fields null while the flags still start at false, false and true.
     */
    public VideoTakeSnapShotEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getLongtime() {
        return longtime;
    }

    public void setLongtime(Long longtime) {
        this.longtime = longtime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isPicEnabled() {
        return isPicEnabled;
    }

    public void setPicEnabled(boolean picEnabled) {
        isPicEnabled = picEnabled;
    }
}
