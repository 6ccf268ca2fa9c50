/*
 * Binds the select-defence screen's views: inject looks up each required view by resource id in
 * the source and casts it into the matching activity field, and reset sets those four fields back
 * to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SelectDefenceActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so each cast below must match the widget type declared there.
   */
  public static void inject(ButterKnife.Finder finder, final SelectDefenceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_select_defence_btn, "field 'mBtnSubmit'");
    target.mBtnSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_select_defence_recy, "field 'mRecyDefence'");
    target.mRecyDefence = (RecyclerView) view;
  }

  public static void reset(SelectDefenceActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mBtnSubmit = null;
    target.mRecyDefence = null;
  }
}
