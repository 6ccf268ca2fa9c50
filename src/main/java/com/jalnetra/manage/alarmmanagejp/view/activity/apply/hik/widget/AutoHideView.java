/*
 * Bottom control bar of the player, with stop, sound, favorite and fullscreen buttons, that hides
 * itself after 5 s. The stop, sound and favorite clicks are only forwarded to the
 * OnActionListener, if one is set. The fullscreen button switches the activity's orientation and
 * its own icon directly. show and hide follow the same pattern as the top bar: visibility guards,
 * a 400 ms slide from or to one own height below, and a single hideControlViewTask that show posts
 * and hide cancels.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;

/**
 * 自动隐藏动性条
 *
 */
public class AutoHideView extends LinearLayout {
    private static final int HIDE_TIMEOUT_IN_MS = 5000;

    private ImageView stopIv;
    private ImageView voiceIv;
    private ImageView favoriteIv;
    private ImageView fullscreenIv;

    private OnActionListener onActionListener;

    public AutoHideView(@NonNull Context context) {
        this(context, null);
    }

    public AutoHideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_player_bottom_bar, this);

        stopIv = findViewById(R.id.iv_stop);
        voiceIv = findViewById(R.id.switch_talk_view);
        favoriteIv = findViewById(R.id.switch_favorite_view);
        fullscreenIv = findViewById(R.id.switch_screen_view);

        stopIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.stopPlayBtnClick();
                }
            }
        });
        // Passes the state the user is asking for, which is the opposite of the current selection.
        // The click itself changes nothing, so the owner must call setSoundOpen to make the icon
        // and the selection follow.
        voiceIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.openSoundBtnClick(!voiceIv.isSelected());
                }
            }
        });
        favoriteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.favoriteBtnClick();
                }
            }
        });
        // Flips the orientation through the activity that HikUtils.getActivity returns for this
        // view. If ScreenUtils reports neither portrait nor landscape, the click does nothing. The
        // icon changes along with the request: ic_hik_fullscreen1 once landscape is requested,
        // ic_hik_fullscreen2 once portrait is.
        fullscreenIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isPortrait()) {
                    HikUtils.getActivity(AutoHideView.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreenIv.setImageResource(R.drawable.ic_hik_fullscreen1);
                } else if (ScreenUtils.isLandscape()) {
                    HikUtils.getActivity(AutoHideView.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenIv.setImageResource(R.drawable.ic_hik_fullscreen2);
                }
            }
        });
    }

    /**
     * Ignored while already visible, so repeated calls neither replay the slide nor extend the 5 s
     * before hiding.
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
        setAnimation(moveToViewBottom());
        // Cancelling the pending task keeps a timer from an earlier show from hiding the bar too
        // soon after it is shown again.
        removeCallbacks(hideControlViewTask);
    }

    private final Runnable hideControlViewTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Keeps voiceIv's selected flag in step with its icon. The sound click reads that flag to
     * decide what to request next, so passing true here makes the next click request false.
     */
    public void setSoundOpen(boolean isOpen) {
        voiceIv.setSelected(isOpen);
        if (isOpen) {
            voiceIv.setImageResource(R.drawable.ic_hik_voice_open);
        } else {
            voiceIv.setImageResource(R.drawable.ic_hik_voice_close);
        }
    }

    /**
     * Removing first leaves at most one pending hide and restarts the full 5 s countdown.
     */
    private void resetHideTask() {
        removeCallbacks(hideControlViewTask);
        postDelayed(hideControlViewTask, HIDE_TIMEOUT_IN_MS);
    }

    private TranslateAnimation moveToViewLocation() {
        // Y runs from 1.0 to 0.0 of the bar's own height, so the bar rises from just below its
        // resting place.
        TranslateAnimation showAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAction.setInterpolator(new DecelerateInterpolator());
        showAction.setDuration(400);
        return showAction;
    }

    private TranslateAnimation moveToViewBottom() {
        TranslateAnimation hideAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAction.setInterpolator(new DecelerateInterpolator());
        hideAction.setDuration(400);
        return hideAction;
    }

    /**
     * openSoundBtnClick receives the requested sound state, not the current one. Fullscreen has no
     * callback because the bar handles it itself.
     */
    public interface OnActionListener {
        void openSoundBtnClick(Boolean isSound);

        void stopPlayBtnClick();

        void favoriteBtnClick();
    }
}
