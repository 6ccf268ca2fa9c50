/*
 * Full-width bottom popup built from popup_take_media, with the two option labels set to 拍照 and
 * 从相册选择. Every option, cancel included, first dismisses the popup. Camera or gallery then calls
 * the matching OnTakePhoto method, while cancel only closes.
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
 * 底部弹出的选图方式：拍照 / 从相册选择 / 取消，选中后关闭并回调
 */
public class TakePhotoPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Must not be null, because onClick calls it without a check.
     */
    private final OnTakePhoto mOnTakePhoto;

    public interface OnTakePhoto {
        void onTakeFromCamera();

        void onTakeFromGallery();
    }

    public TakePhotoPopupWindow(Activity activity, OnTakePhoto onTakePhoto) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_take_media, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mOnTakePhoto = onTakePhoto;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_camera)).setText("拍照");
        ((TextView) view.findViewById(R.id.tv_gallery)).setText("从相册选择");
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
        // Dismissed before the callback runs, so the popup is already closed when the chosen
        // action starts.
        dismiss();
        if (v.getId() == R.id.tv_camera) {
            mOnTakePhoto.onTakeFromCamera();
        } else if (v.getId() == R.id.tv_gallery) {
            mOnTakePhoto.onTakeFromGallery();
        }
    }
}
