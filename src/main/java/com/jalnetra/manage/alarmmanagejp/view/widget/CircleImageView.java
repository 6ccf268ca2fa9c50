/*
 * Thin subclass of the circleimageview library view that adds only the code and XML constructors.
 * All round cropping and border handling comes from that library.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，由 hdodenhof CircleImageView 裁成圆形
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
