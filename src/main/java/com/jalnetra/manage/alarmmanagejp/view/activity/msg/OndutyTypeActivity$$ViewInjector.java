/*
 * Copies the six view references OndutyTypeActivity needs out of its layout and clears them again.
 * inject looks up each id through the ButterKnife finder, casts the view to the field's type and
 * assigns it. reset sets the same six fields back to null, so the activity no longer holds the
 * views.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class OndutyTypeActivity$$ViewInjector {
    /**
     * Each lookup is required, so a missing id stops injection; the quoted field name is the label
     * used when that is reported.
     */
    public static void inject(ButterKnife.Finder finder, final OndutyTypeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mTvBackTo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
        target.mTvConfirm = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_type, "field 'mLvType'");
        target.mLvType = (ListView) view;
        view = finder.findRequiredView(source, R.id.ed_reason, "field 'emojiEditText'");
        target.emojiEditText = (ContainsEmojiEditText) view;
    }

    public static void reset(OndutyTypeActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mLvType = null;
        target.emojiEditText = null;
    }
}
