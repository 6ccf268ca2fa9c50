/*
 * Routes the play button of the test player screen to startPlay, dropping the clicked view; reset
 * has nothing to undo.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class HikPLVideoTestActivity$$ViewInjector {
  /**
   * findRequiredView reports the method description if btn_play is absent from the source.
   */
  public static void inject(ButterKnife.Finder finder, final HikPLVideoTestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_play, "method 'startPlay'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.startPlay();
        }
      });
  }

  public static void reset(HikPLVideoTestActivity target) {
  }
}
