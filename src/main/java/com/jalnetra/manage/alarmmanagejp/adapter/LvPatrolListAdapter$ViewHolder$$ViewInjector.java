/*
 * Assigns the number, location and state texts and the type icon of a patrol point row to a
 * LvPatrolListAdapter.ViewHolder from the given source, and reset nulls the four fields again.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvPatrolListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LvPatrolListAdapter.ViewHolder target, Object source) {
    // A missing id makes the lookup fail, with the field name in the error.
    target.mTvNumber = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvState = (TextView) finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mIvType = (ImageView) finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
  }

  public static void reset(LvPatrolListAdapter.ViewHolder target) {
    target.mTvNumber = null;
    target.mTvLocation = null;
    target.mTvState = null;
    target.mIvType = null;
  }
}
