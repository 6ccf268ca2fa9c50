/*
 * Full-width bottom popup sharing the popup_take_media layout, relabelled 录像 and 从相册选择视频. Each tap
 * first dismisses the popup. Record or gallery then calls the matching OnTakeVideo method, while
 * cancel just closes.
 */
package com.jalnetra.manage.alarmmanagejp.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 底部弹出的选视频方式：录像 / 从相册选择视频 / 取消，选中后关闭并回调
 */
public class TakeVideoPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Must not be null, because onClick invokes it unchecked.
     */
    private final OnTakeVideo mOnTakeVideo;

    public interface OnTakeVideo {
        void takeVideoFromCamera();

        void takeVideoFromGallery();
    }

    public TakeVideoPopupWindow(Activity activity, OnTakeVideo onTakeVideo) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_take_media, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mOnTakeVideo = onTakeVideo;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_camera)).setText("录像");
        ((TextView) view.findViewById(R.id.tv_gallery)).setText("从相册选择视频");
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_gallery).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The transparent background together with outside-touchable lets a tap outside close the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before dispatch, so the popup is already closed when the recorder or gallery
        // is opened.
        dismiss();
        if (v.getId() == R.id.tv_camera) {
            mOnTakeVideo.takeVideoFromCamera();
        } else if (v.getId() == R.id.tv_gallery) {
            mOnTakeVideo.takeVideoFromGallery();
        }
    }
}
