/*
 * Binds the nine widget fields of SignCaptainActivity to views looked up by resource id, and
 * clears them again. inject casts each view that finder.findRequiredView finds in the given source
 * to the field's widget type. reset sets the same nine fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.PullToRefreshView;

// Injector for com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignCaptainActivity
public class SignCaptainActivity$$ViewInjector {
  /**
   * The quoted string passed with each lookup names the target field, so that the finder's error
   * for a missing view says which field could not be bound. A view of the wrong widget type fails
   * at the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignCaptainActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mBtQuery = (Button) finder.findRequiredView(source, R.id.bt_query, "field 'mBtQuery'");
    target.mEdQuery = (EditText) finder.findRequiredView(source, R.id.ed_query, "field 'mEdQuery'");
    target.mRcySign = (RecyclerView) finder.findRequiredView(source, R.id.rcy_sign, "field 'mRcySign'");
    target.mRefreshLayout = (PullToRefreshView) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mTvMsg = (TextView) finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mIvlayout = (ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
  }

  /**
   * Clears exactly the fields that inject sets, so after reset the activity holds no views. Any
   * later use of these fields before another inject gets null.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignCaptainActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mBtQuery = null;
    target.mEdQuery = null;
    target.mRcySign = null;
    target.mRefreshLayout = null;
    target.mTvMsg = null;
    target.mIvlayout = null;
  }
}
