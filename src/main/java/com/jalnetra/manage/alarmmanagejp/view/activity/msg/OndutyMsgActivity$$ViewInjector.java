/*
 * Binds the seven view fields of OndutyMsgActivity, including the pull-to-refresh layout, to their
 * ids and clears them again. inject fetches each required view through the Finder and casts it.
 * reset nulls exactly the fields inject set, so the two lists must change together.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OndutyMsgActivity$$ViewInjector {
  /**
   * A missing id stops binding with an error naming the quoted field. Each cast must match the
   * widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.OndutyMsgActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvSign = (TextView) finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mRcyOndutymsg = (RecyclerView) finder.findRequiredView(source, R.id.rcy_ondutymsg, "field 'mRcyOndutymsg'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mIvlayout = (ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
  }

  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.OndutyMsgActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvSign = null;
    target.mRcyOndutymsg = null;
    target.mRefreshLayout = null;
    target.mIvlayout = null;
  }
}
