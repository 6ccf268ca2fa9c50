/*
 * Connects the ten views of the route edit screen to the fields of PatrolPathEditActivity, and
 * clears them again later. inject looks up each view id in the source through the finder, casts
 * the view to the field's widget type and stores it on the target. reset sets the same ten fields
 * back to null. The ids and field names here must stay in step with the @InjectView annotations in
 * the activity.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PatrolPathEditActivity$$ViewInjector {
    /**
     * Every lookup is required. The quoted field name is what the finder reports when that view is
     * absent from the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final PatrolPathEditActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvSave = (TextView) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
        target.mEdName = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
        target.mRreType = (RelativeLayout) finder.findRequiredView(source, R.id.re_type, "field 'mRreType'");
        target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mLlType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'mLlType'");
        target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
        target.mRcyPatrol = (SwipeMenuRecyclerView) finder.findRequiredView(source, R.id.rcy_patrol, "field 'mRcyPatrol'");
    }

    /**
     * Drops every view reference that inject set, so the activity no longer holds them.
     */
    public static void reset(PatrolPathEditActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mEdName = null;
        target.mRreType = null;
        target.mTvType = null;
        target.mLlType = null;
        target.mIvAdd = null;
        target.mRcyPatrol = null;
    }
}
