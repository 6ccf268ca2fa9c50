/*
 * Binds the six view fields of PatrolMsgActivity to views found by resource id and clears them
 * again. inject resolves each view through the ButterKnife Finder from the given source, casts it
 * to the field's type and stores it on the target, while reset sets the same fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolMsgActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, PatrolMsgActivity target, Object source)
    {
        View view;

        // Each lookup is required, and the quoted field name is the description the Finder uses
        // when a view with that id is absent. The cast must match the layout's widget type.
        view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mTvBackTo = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rcy_patrolmsg, "field 'mRcyPatrolmsg'");
        target.mRcyPatrolmsg = (RecyclerView)view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout)view;
        view = finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
        target.mIvlayout = (ImageView)view;

    }

    /**
     * Clears exactly the fields inject filled, so the activity stops holding references to its
     * views.
     */
    public static void reset(PatrolMsgActivity target)
    {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mRcyPatrolmsg = null;
        target.mRefreshLayout = null;
        target.mIvlayout = null;

    }
}
