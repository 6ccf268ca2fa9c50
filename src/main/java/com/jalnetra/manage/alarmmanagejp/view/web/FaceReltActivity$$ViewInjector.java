/*
 * Binds the nine views of FaceReltActivity to its fields by resource id, and clears them again.
 * inject looks up each view in source and casts it to the field's declared type, and reset sets
 * the same nine fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

import me.wcy.camera.CircleImageView;

public class FaceReltActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field in the error
   * raised when the id is not found in source. Each cast must match the view type declared for
   * that id in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final FaceReltActivity target, Object source) {
    target.circleImageView = (CircleImageView) finder.findRequiredView(source, R.id.camera_picture_preview, "field 'circleImageView'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.camera_round_name_tv, "field 'mTvName'");
    target.mTvStation = (TextView) finder.findRequiredView(source, R.id.camera_round_station_tv, "field 'mTvStation'");
    target.mTvSignLocation = (TextView) finder.findRequiredView(source, R.id.camera_round_sign_location_tv, "field 'mTvSignLocation'");
    target.mTvCurrentLocation = (TextView) finder.findRequiredView(source, R.id.camera_round_location_tv, "field 'mTvCurrentLocation'");
    target.mBtnRetern = (Button) finder.findRequiredView(source, R.id.act_back_camera_btn, "field 'mBtnRetern'");
    target.mBtnSure = (Button) finder.findRequiredView(source, R.id.act_back_sure_btn, "field 'mBtnSure'");
    target.mEdFace = (EditText) finder.findRequiredView(source, R.id.act_face_ed, "field 'mEdFace'");
    target.mImageEd = (ImageView) finder.findRequiredView(source, R.id.imageView14, "field 'mImageEd'");
  }

  /**
   * Drops the references that inject set, so the target no longer holds its views; its field list
   * must stay in step with inject.
   */
  public static void reset(FaceReltActivity target) {
    target.circleImageView = null;
    target.mTvName = null;
    target.mTvStation = null;
    target.mTvSignLocation = null;
    target.mTvCurrentLocation = null;
    target.mBtnRetern = null;
    target.mBtnSure = null;
    target.mEdFace = null;
    target.mImageEd = null;
  }
}
