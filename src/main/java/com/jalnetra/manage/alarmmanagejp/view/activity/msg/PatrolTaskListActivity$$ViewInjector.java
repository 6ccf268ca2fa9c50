/*
 * Binds the seven widgets that PatrolTaskListActivity uses from a view source through
 * ButterKnife's finder, and clears them again. inject looks up each id as a required view, and
 * reset nulls the same seven fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class PatrolTaskListActivity$$ViewInjector {
  /**
   * Each lookup is required, so if the layout lacks one of these ids, ButterKnife fails with an
   * error that names the field.
   */
  public static void inject(ButterKnife.Finder finder, final PatrolTaskListActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mIvTask = (ImageView) finder.findRequiredView(source, R.id.iv_task, "field 'mIvTask'");
    target.mIvCode = (ImageView) finder.findRequiredView(source, R.id.iv_code, "field 'mIvCode'");
    target.mLvPatrol = (ListView) finder.findRequiredView(source, R.id.lv_patrol, "field 'mLvPatrol'");
  }

  /**
   * Nulls the same fields that inject set, so the activity stops holding references to the views.
   */
  public static void reset(PatrolTaskListActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mIvTask = null;
    target.mIvCode = null;
    target.mLvPatrol = null;
  }
}
