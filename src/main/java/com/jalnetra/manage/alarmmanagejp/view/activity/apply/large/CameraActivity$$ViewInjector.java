/*
 * Binds the seven view fields of CameraActivity to views looked up by id in the given source,
 * including the SurfaceView for the camera preview and the CameraTopRectView overlay. Each lookup
 * goes through findRequiredView, which fails with the quoted field description if the layout lacks
 * that id. Each result is then cast to the field's type.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.CameraTopRectView;

public class CameraActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CameraActivity target, Object source) {
    target.mIvOverTurn = (ImageView) finder.findRequiredView(source, R.id.iv_overturn, "field 'mIvOverTurn'");
    target.mTvReTake = (TextView) finder.findRequiredView(source, R.id.tv_reTake, "field 'mTvReTake'");
    target.mTvSubmit = (TextView) finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mRlTakepic = (RelativeLayout) finder.findRequiredView(source, R.id.rl_takepic, "field 'mRlTakepic'");
    target.mCvPreview = (SurfaceView) finder.findRequiredView(source, R.id.cv_preview, "field 'mCvPreview'");
    target.mOverlayView = (CameraTopRectView) finder.findRequiredView(source, R.id.overlay_view, "field 'mOverlayView'");
    target.mIvImagePreview = (ImageView) finder.findRequiredView(source, R.id.iv_imagePreview, "field 'mIvImagePreview'");
  }

  /**
   * Sets every bound field back to null so the activity stops referencing its views.
   */
  public static void reset(CameraActivity target) {
    target.mIvOverTurn = null;
    target.mTvReTake = null;
    target.mTvSubmit = null;
    target.mRlTakepic = null;
    target.mCvPreview = null;
    target.mOverlayView = null;
    target.mIvImagePreview = null;
  }
}
