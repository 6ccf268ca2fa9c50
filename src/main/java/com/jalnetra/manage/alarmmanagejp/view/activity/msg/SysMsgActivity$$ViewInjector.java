/*
 * Binds SysMsgActivity's five view fields by resource id and nulls them again. inject casts each
 * view that findRequiredView finds in source to the field's type; the quoted field name labels the
 * finder's error when a view is missing. reset clears the same five fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Injector for com.jalnetra.manage.alarmmanagejp.view.activity.msg.SysMsgActivity
public class SysMsgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.SysMsgActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRcySysmsg = (RecyclerView) finder.findRequiredView(source, R.id.rcy_sysmsg, "field 'mRcySysmsg'");
    // The refresh container is cast to SmartRefreshLayout, so the layout's view with this id must
    // be of that type or a subclass.
    target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.SysMsgActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mRcySysmsg = null;
    target.mRefreshLayout = null;
  }
}
