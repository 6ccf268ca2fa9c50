/*
 * Looks up the four views of BacklogMsgActivity by resource id in the given source and assigns
 * them to its fields; reset sets the same four fields back to null. inject has to run before the
 * activity's initView reads them. Each lookup is required, so a missing id fails with the quoted
 * field name.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class BacklogMsgActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.BacklogMsgActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mRcyBacklogmsg = (RecyclerView) finder.findRequiredView(source, R.id.rcy_backlogMsg, "field 'mRcyBacklogmsg'");
    }

    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.BacklogMsgActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mRcyBacklogmsg = null;
    }
}
