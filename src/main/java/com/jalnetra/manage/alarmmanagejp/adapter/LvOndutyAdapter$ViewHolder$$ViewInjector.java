/*
 * Binds the four views of a duty row, including the nested people RecyclerView and the change
 * area, to the LvOndutyAdapter.ViewHolder fields by id, and clears them on reset.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvOndutyAdapter$ViewHolder$$ViewInjector {
  /**
   * ButterKnife.inject in the ViewHolder constructor runs this method. A missing id fails with the
   * quoted field description.
   */
  public static void inject(ButterKnife.Finder finder, final LvOndutyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rcy_people, "field 'mRcyPeople'");
    target.mRcyPeople = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.re_change, "field 'mReChange'");
    target.mReChange = (RelativeLayout) view;
  }

  public static void reset(LvOndutyAdapter.ViewHolder target) {
    target.mTvTime = null;
    target.mTvName = null;
    target.mRcyPeople = null;
    target.mReChange = null;
  }
}
