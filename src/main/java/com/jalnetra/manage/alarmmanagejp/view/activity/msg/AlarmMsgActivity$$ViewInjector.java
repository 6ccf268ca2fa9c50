/*
 * Looks up the six views that AlarmMsgActivity uses by resource id in a given source and stores
 * them in its package-private fields; reset clears the same six fields. inject must run after the
 * activity's layout is in place and before any of these fields are read.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmMsgActivity$$ViewInjector {
    /**
     * Each lookup is required, so a missing id fails here with the quoted field name rather than
     * leaving a null field for later code.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.AlarmMsgActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mRcyAlarmmsg = (RecyclerView) finder.findRequiredView(source, R.id.rcy_alarmmsg, "field 'mRcyAlarmmsg'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mIvlayout = (ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
    }

    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.AlarmMsgActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mRcyAlarmmsg = null;
        target.mRefreshLayout = null;
        target.mIvlayout = null;
    }
}
