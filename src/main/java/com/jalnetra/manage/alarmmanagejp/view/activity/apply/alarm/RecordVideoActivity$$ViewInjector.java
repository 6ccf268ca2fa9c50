/*
 * Binds RecordVideoActivity's surface view and record text to their views by id, and reset sets
 * both fields back to null. The field name passed to findRequiredView lets a missing view be
 * reported by name.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * Binds each annotated field of RecordVideoActivity to its view in the layout.
 */
public class RecordVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecordVideoActivity target, Object source) {
    target.mSvRecord = (SurfaceView) finder.findRequiredView(source, R.id.sv_record, "field 'mSvRecord'");
    target.mTvRecord = (TextView) finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord'");
  }

  public static void reset(RecordVideoActivity target) {
    target.mSvRecord = null;
    target.mTvRecord = null;
  }
}
