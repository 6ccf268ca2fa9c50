// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): the settings of one
// picking, shared by the single and multiple pickers; start() opens AlbumActivity with them.
package com.yanzhenjie.album.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicChoiceWrapper<W extends BasicChoiceWrapper<W>> {
    final Context context;
    final boolean withVideo;
    final boolean multiple;
    int columnCount = 3;
    int selectCount;
    int selectVideoCount = Integer.MAX_VALUE;
    boolean camera;
    List<AlbumFile> checked = new ArrayList<>();
    Widget widget;
    Action<ArrayList<AlbumFile>> result;
    Action<String> cancel;

    BasicChoiceWrapper(Context context, boolean withVideo, boolean multiple) {
        this.context = context;
        this.withVideo = withVideo;
        this.multiple = multiple;
        selectCount = multiple ? Integer.MAX_VALUE : 1;
    }

    @SuppressWarnings("unchecked")
    final W self() {
        return (W) this;
    }

    public W widget(Widget widget) {
        this.widget = widget;
        return self();
    }

    public W camera(boolean camera) {
        this.camera = camera;
        return self();
    }

    public W columnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        return self();
    }

    public W onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return self();
    }

    public W onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return self();
    }

    public void start() {
        // This stub hands the whole wrapper to AlbumActivity through a static field, whereas Album
        // keeps only the result callbacks static and sends the other settings as Intent extras.
        AlbumActivity.sRequest = this;
        Intent intent = new Intent(context, AlbumActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
