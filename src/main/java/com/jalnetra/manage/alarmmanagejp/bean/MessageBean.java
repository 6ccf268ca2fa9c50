/*
 * Tracks one file by local path, an upload flag defaulting to false and a separate upload path.
 * The accessors for mUploadPath keep its m prefix: getmUploadPath and setmUploadPath.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 待上传的录音或文件
 */
public class MessageBean {
    private String path;
    private boolean upLoad;
    private String mUploadPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUpLoad() {
        return upLoad;
    }

    public void setUpLoad(boolean upLoad) {
        this.upLoad = upLoad;
    }

    public String getmUploadPath() {
        return mUploadPath;
    }

    public void setmUploadPath(String mUploadPath) {
        this.mUploadPath = mUploadPath;
    }
}
