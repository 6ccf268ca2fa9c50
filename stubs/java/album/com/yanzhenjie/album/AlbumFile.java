// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): a picked image or video
// file, with the fork's upload state (uploaded flag, server path, upload type) and its "add" placeholder flag.
package com.yanzhenjie.album;

import java.io.Serializable;

public class AlbumFile implements Serializable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String path;
    private int mediaType;
    private long duration;
    private boolean add;
    private boolean upLoad;
    private String mUploadPath;
    private int upLoadType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /** Length of a video in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isUpLoad() {
        return upLoad;
    }

    public void setUpLoad(boolean upLoad) {
        this.upLoad = upLoad;
    }

    public int getUpLoadType() {
        return upLoadType;
    }

    public String getmUploadPath() {
        return mUploadPath;
    }

    public void setmUploadPath(String uploadPath) {
        this.mUploadPath = uploadPath;
    }
}
