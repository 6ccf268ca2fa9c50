/*
 * Binds the three row views of an on-duty plan item to a LvOndutyPlanAdapter.ViewHolder by
 * resource id, and reset clears them again; ButterKnife.inject in the holder's constructor runs
 * the binding.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvOndutyPlanAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LvOndutyPlanAdapter.ViewHolder target, Object source) {
    // findRequiredView fails if the id is absent from the source, and the quoted field description
    // goes into the error.
    target.mIvOk = (ImageView) finder.findRequiredView(source, R.id.iv_ok, "field 'mIvOk'");
    target.mIvEditor = (ImageView) finder.findRequiredView(source, R.id.iv_editor, "field 'mIvEditor'");
    target.mTvPlanName = (TextView) finder.findRequiredView(source, R.id.tv_planName, "field 'mTvPlanName'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  public static void reset(LvOndutyPlanAdapter.ViewHolder target) {
    target.mIvOk = null;
    target.mIvEditor = null;
    target.mTvPlanName = null;
  }
}
