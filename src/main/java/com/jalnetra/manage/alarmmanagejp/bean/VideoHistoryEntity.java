/*
 * Describes one recorded video with its owner, device, name, location, paths, time text and
 * duration, and carries it between Android components through Parcelable. The protected
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR hands each
 * parcel to that constructor. The three boolean view flags live only in memory and are not written
 * to the parcel.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *@description:录像类
 */

public class VideoHistoryEntity implements Parcelable {
    /**
     * userid : 10001
     * deviceid : 10002
     * videoname : 视频名称
     * videolocation : 视频位置
     * fullname : 用户名字
     * path : 视频url
     * time : 20180730123232（年月日时分秒）
     * longtime : 1234560（单位ms）
     */

    private Long id;
    private String userid;
    private String orgid;
    private String deviceid;
    private String videoname;
    private String videolocation;
    private String fullname;
    private String path;//视频全路径
    private String previewpath;//视频预览图路径
    private String time;
    private Long longtime;

    //是否选中状态
    private boolean isSelect=false;

    //是否可见
    private boolean isVisible = false;

    //封面图查询网络是否成功
    private boolean isPicEnabled = true;

    /**
     * Leaves every reference field null and the flags at their initializers; id and longtime must
     * be set before writeToParcel, which unboxes them.
     */
    public VideoHistoryEntity() {

    }

    /**
     * Reads the nine strings, then longtime, then id, mirroring writeToParcel; changing the order
     * on one side only would shift each later value into the wrong member. readLong returns a
     * primitive, so id and longtime come back non-null, and the three flags take their
     * initializers: false, false, true.
     */
    protected VideoHistoryEntity(Parcel in) {
        userid = in.readString();
        orgid = in.readString();
        deviceid = in.readString();
        videoname = in.readString();
        videolocation = in.readString();
        fullname = in.readString();
        path = in.readString();
        previewpath = in.readString();
        time = in.readString();
        longtime = in.readLong();
        id = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the protected constructor, and newArray creates typed arrays of the requested size.
     */
    public static final Creator<VideoHistoryEntity> CREATOR = new Creator<VideoHistoryEntity>() {
        @Override
        public VideoHistoryEntity createFromParcel(Parcel in) {
            return new VideoHistoryEntity(in);
        }

        @Override
        public VideoHistoryEntity[] newArray(int size) {
            return new VideoHistoryEntity[size];
        }
    };

    /**
     * Sets all stored fields at once, while the three view flags keep their defaults.
     */
    public VideoHistoryEntity(Long id, String userid, String orgid, String deviceid,
            String videoname, String videolocation, String fullname, String path,
            String previewpath, String time, Long longtime) {
        this.id = id;
        this.userid = userid;
        this.orgid = orgid;
        this.deviceid = deviceid;
        this.videoname = videoname;
        this.videolocation = videolocation;
        this.fullname = fullname;
        this.path = path;
        this.previewpath = previewpath;
        this.time = time;
        this.longtime = longtime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getVideolocation() {
        return videolocation;
    }

    public void setVideolocation(String videolocation) {
        this.videolocation = videolocation;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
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

    public String getPreviewpath() {
        return previewpath;
    }

    public void setPreviewpath(String previewpath) {
        this.previewpath = previewpath;
    }

    /**
     * The flag accessors read and write in-memory view state only, so changes are not carried when
     * the object goes through a Parcel.
     */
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

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrgid() {
        return this.orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(orgid);
        dest.writeString(deviceid);
        dest.writeString(videoname);
        dest.writeString(videolocation);
        dest.writeString(fullname);
        dest.writeString(path);
        dest.writeString(previewpath);
        dest.writeString(time);
        dest.writeLong(longtime);
        dest.writeLong(id);
    }

    @Override
    public String toString() {
        return "VideoHistoryEntity{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", orgid='" + orgid + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", videoname='" + videoname + '\'' +
                ", videolocation='" + videolocation + '\'' +
                ", fullname='" + fullname + '\'' +
                ", path='" + path + '\'' +
                ", previewpath='" + previewpath + '\'' +
                ", time='" + time + '\'' +
                ", longtime=" + longtime +
                ", isSelect=" + isSelect +
                ", isVisible=" + isVisible +
                ", isPicEnabled=" + isPicEnabled +
                '}';
    }
}
