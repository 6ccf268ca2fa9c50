/*
 * Top bar that shows the camera name and hides itself again. show makes the bar visible, slides it
 * down from one own height above over 400 ms, and posts hideControlViewTask for 5 s later. hide
 * can be called by that task or directly. It makes the bar gone, slides it upward and cancels any
 * pending task.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 自动隐藏名字
 *
 */
public class AutoHideNameView extends LinearLayout {
    private static final int HIDE_TIMEOUT_IN_MS = 5000;

    private TextView textView;

    public AutoHideNameView(@NonNull Context context) {
        this(context, null);
    }

    public AutoHideNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHideNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_player_top_bar, this);
        textView = findViewById(R.id.tv_camera_name);
    }

    public void setCameraName(String cameraName) {
        textView.setText(cameraName);
    }

    /**
     * Does nothing while the bar is already visible, so a repeated call does not restart the 5 s
     * countdown.
     */
    public void show() {
        if (isVisible()) {
            return;
        }
        setVisibility(VISIBLE);
        //设置显示动画
        setAnimation(moveToViewLocation());
        //隐藏定时任务
        postDelayed(hideControlViewTask, HIDE_TIMEOUT_IN_MS);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        if (!isVisible()) {
            return;
        }
        setVisibility(GONE);
        //设置隐藏动画
        setAnimation(moveToViewTop());
        // Without this, a task left over from an earlier show could hide a bar that was shown
        // again before its full 5 s had passed.
        removeCallbacks(hideControlViewTask);
    }

    /**
     * Removes before posting, so only one pending hide exists and the countdown starts again from
     * 5 s.
     */
    private void resetHideTask() {
        removeCallbacks(hideControlViewTask);
        postDelayed(hideControlViewTask, HIDE_TIMEOUT_IN_MS);
    }

    /**
     * A single instance is shared by show, hide and resetHideTask, because removeCallbacks only
     * matches this same object.
     */
    private final Runnable hideControlViewTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private TranslateAnimation moveToViewLocation() {
        // Y runs from -1.0 to 0.0 of the view's own height, so the bar starts fully above its
        // final place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new DecelerateInterpolator());
        mHiddenAction.setDuration(400);
        return mHiddenAction;
    }

    private TranslateAnimation moveToViewTop() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setInterpolator(new DecelerateInterpolator());
        mHiddenAction.setDuration(400);
        return mHiddenAction;
    }
}
