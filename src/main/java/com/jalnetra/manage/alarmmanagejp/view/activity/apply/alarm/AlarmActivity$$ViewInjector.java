/*
 * Binds AlarmActivity's five view fields, including the tab bar and page pager, from a source
 * through the ButterKnife Finder, and reset nulls the same five fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class AlarmActivity$$ViewInjector {
  /**
   * findRequiredView fails for an id missing from source and names the field in its message; each
   * cast assumes the layout's view type matches.
   */
  public static void inject(ButterKnife.Finder finder, final AlarmActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mVideoTablayout = (TabLayout) finder.findRequiredView(source, R.id.video_tablayout, "field 'mVideoTablayout'");
    target.mAlarmViewpager = (ViewPager) finder.findRequiredView(source, R.id.alarm_viewpager, "field 'mAlarmViewpager'");
  }

  public static void reset(AlarmActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mVideoTablayout = null;
    target.mAlarmViewpager = null;
  }
}
