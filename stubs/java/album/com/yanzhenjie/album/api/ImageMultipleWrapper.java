// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): picks up to
// selectCount images, starting from the ones of checkedList.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;

import java.util.List;

public class ImageMultipleWrapper extends BasicChoiceWrapper<ImageMultipleWrapper> {
    public ImageMultipleWrapper(Context context) {
        super(context, false, true);
    }

    public ImageMultipleWrapper selectCount(int count) {
        selectCount = count;
        return this;
    }

    public ImageMultipleWrapper checkedList(List<AlbumFile> checkedList) {
        checked = checkedList;
        return this;
    }
}
