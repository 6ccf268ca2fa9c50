/*
 * Binds the four widgets that PoiListActivity uses from a view source through ButterKnife's
 * finder, and nulls them again in reset.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class PoiListActivity$$ViewInjector {
  /**
   * Each view is required, so a missing id fails with the field name in the error.
   */
  public static void inject(ButterKnife.Finder finder, final PoiListActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLvPoi = (ListView) finder.findRequiredView(source, R.id.lv_poi, "field 'mLvPoi'");
  }

  /**
   * Clears the same four fields that inject set.
   */
  public static void reset(PoiListActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLvPoi = null;
  }
}
