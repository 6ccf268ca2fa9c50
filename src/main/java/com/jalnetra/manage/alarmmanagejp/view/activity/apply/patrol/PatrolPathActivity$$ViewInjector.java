/*
 * Binds the patrol route screen's eight view fields to their layout views and later clears them.
 * inject looks each one up by id and casts it to the field's declared type, and reset nulls the
 * same fields. The two lists must be kept in step whenever a view field is added or removed.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PatrolPathActivity$$ViewInjector {
    /**
     * Each lookup is required, so a missing id fails here instead of leaving a null field; the
     * quoted string names the field in that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final PatrolPathActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
        target.mEdQuery = (EditText) finder.findRequiredView(source, R.id.ed_query, "field 'mEdQuery'");
        target.mBtQuery = (Button) finder.findRequiredView(source, R.id.bt_query, "field 'mBtQuery'");
        target.mRcyQuery = (SwipeMenuRecyclerView) finder.findRequiredView(source, R.id.rcy_query, "field 'mRcyQuery'");
        // The search icon field is bound to id iv_1, not to an id that matches its name.
        target.mImageSearch = (ImageView) finder.findRequiredView(source, R.id.iv_1, "field 'mImageSearch'");
    }

    public static void reset(PatrolPathActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mIvAdd = null;
        target.mEdQuery = null;
        target.mBtQuery = null;
        target.mRcyQuery = null;
        target.mImageSearch = null;
    }
}
