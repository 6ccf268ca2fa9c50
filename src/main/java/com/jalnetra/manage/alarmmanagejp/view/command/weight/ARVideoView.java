/*
 * A FrameLayout with no added behaviour, with just the two constructors it needs to be created in
 * code or inflated from XML.
 */
package com.jalnetra.manage.alarmmanagejp.view.command.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 视频通话画面的容器（本地与远端画面放在其中）
 */
public class ARVideoView extends FrameLayout {

    public ARVideoView(Context context) {
        super(context);
    }

    public ARVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
