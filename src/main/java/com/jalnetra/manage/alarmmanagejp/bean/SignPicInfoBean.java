/*
 * Keeps three strings for one photo: an upload URL, a local path and a remark. The only
 * constructor sets all three together, and the setters can change them later.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.io.Serializable;

/**
 * 签到照片：上传地址、本地路径和备注
 */
public class SignPicInfoBean implements Serializable {
    /**
     * Fixed version number for Java serialization, so a stored instance reads back as long as this
     * number stays the same and the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;
    private String uploadUrl;
    private String path;
    private String remark;

    public SignPicInfoBean(String uploadUrl, String path, String remark) {
        this.uploadUrl = uploadUrl;
        this.path = path;
        this.remark = remark;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
