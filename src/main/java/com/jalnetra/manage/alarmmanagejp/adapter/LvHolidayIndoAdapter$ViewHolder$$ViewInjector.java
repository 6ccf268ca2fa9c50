/*
 * Binds the five text views of a holiday row to the LvHolidayIndoAdapter.ViewHolder fields by
 * resource id, and clears them on reset.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvHolidayIndoAdapter$ViewHolder$$ViewInjector {
  /**
   * ButterKnife.inject in the ViewHolder constructor reaches this method. A missing id fails with
   * the quoted field description.
   */
  public static void inject(ButterKnife.Finder finder, final LvHolidayIndoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'mTvStarttime'");
    target.mTvStarttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndtime'");
    target.mTvEndtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_daynum, "field 'mTvDaynum'");
    target.mTvDaynum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = (TextView) view;
  }

  /**
   * Nulls every bound field so the holder stops referencing the row's views.
   */
  public static void reset(LvHolidayIndoAdapter.ViewHolder target) {
    target.mTvStarttime = null;
    target.mTvEndtime = null;
    target.mTvType = null;
    target.mTvDaynum = null;
    target.mTvRemark = null;
  }
}
