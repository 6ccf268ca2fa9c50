/*
 * Binds ShotStateActvity's title text and back bar to the views with matching ids, and clears both
 * again on reset.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ShotStateActvity$$ViewInjector {
  /**
   * Both views are required, and findRequiredView gets each field's name for its failure message.
   */
  public static void inject(ButterKnife.Finder finder, final ShotStateActvity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
  }

  public static void reset(ShotStateActvity target) {
    target.mTvTitle = null;
    target.mLLBack = null;
  }
}
