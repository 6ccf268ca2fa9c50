// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): picks up to
// selectCount images and videos, at most selectVideoCount of them videos, starting from the ones of checkedList.
// The stand-in's camera takes pictures only (the camera is a device), so the video recording settings are taken
// and not used.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;

import java.util.List;

public class AlbumMultipleWrapper extends BasicChoiceWrapper<AlbumMultipleWrapper> {
    public AlbumMultipleWrapper(Context context) {
        super(context, true, true);
    }

    public AlbumMultipleWrapper selectCount(int count) {
        selectCount = count;
        return this;
    }

    public AlbumMultipleWrapper selectVideoCount(int count) {
        selectVideoCount = count;
        return this;
    }

    public AlbumMultipleWrapper checkedList(List<AlbumFile> checkedList) {
        checked = checkedList;
        return this;
    }

    public AlbumMultipleWrapper cameraVideoQuality(int quality) {
        return this;
    }

    public AlbumMultipleWrapper cameraVideoLimitDuration(long duration) {
        return this;
    }

    public AlbumMultipleWrapper cameraVideoLimitBytes(long bytes) {
        return this;
    }
}
