/*
 * Binds ReviewActivity's web container, title and back views by id, and clears them in reset. Each
 * field must be bound before the activity's init methods use it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ReviewActivity$$ViewInjector {

    /**
     * A missing id in the layout makes findRequiredView fail with the field name instead of
     * binding null.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.ReviewActivity target, Object source) {
        target.mLLWeb = (LinearLayout) finder.findRequiredView(source, R.id.ll_web, "field 'mLLWeb'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mBack'");
    }

    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.ReviewActivity target) {
        target.mLLWeb = null;
        target.mTvTitle = null;
        target.mBack = null;
    }

}
