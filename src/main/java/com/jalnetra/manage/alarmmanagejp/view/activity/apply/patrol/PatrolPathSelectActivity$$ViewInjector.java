/*
 * Connects the seven views of the route search screen to the fields of PatrolPathSelectActivity.
 * inject looks up each id in the source and casts the view to the field type, and reset nulls the
 * same seven fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class PatrolPathSelectActivity$$ViewInjector {
    /**
     * Every view is required. The quoted field name labels the error the finder reports when a
     * view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final PatrolPathSelectActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
        target.mEdQuery = (EditText) finder.findRequiredView(source, R.id.ed_query, "field 'mEdQuery'");
        target.mBtQuery = (Button) finder.findRequiredView(source, R.id.bt_query, "field 'mBtQuery'");
        target.mRcyQuery = (RecyclerView) finder.findRequiredView(source, R.id.rcy_query, "field 'mRcyQuery'");
    }

    /**
     * Clears every reference that inject set.
     */
    public static void reset(PatrolPathSelectActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mIvAdd = null;
        target.mEdQuery = null;
        target.mBtQuery = null;
        target.mRcyQuery = null;
    }
}
