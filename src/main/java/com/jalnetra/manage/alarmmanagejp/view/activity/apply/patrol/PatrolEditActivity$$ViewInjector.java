/*
 * Binds the view fields of PatrolEditActivity to the views in its content layout, and clears them
 * again. inject looks up each id through the supplied finder, casts the view to the field's
 * declared type and stores it on the target. reset sets the same fifteen fields back to null. The
 * activity reaches both through ButterKnife.inject(this) after setContentView and
 * ButterKnife.reset(this) in onDestroy. So inject must run after the layout is set, and nothing
 * may touch the fields after reset.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class PatrolEditActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails during
   * injection instead of leaving a null field. The quoted string names the field for that failure.
   * A view whose class differs from the field's type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolEditActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mRreType = (RelativeLayout) finder.findRequiredView(source, R.id.re_type, "field 'mRreType'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvSave = (TextView) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mLlType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'mLlType'");
    target.mEdName = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
    target.mEdCode = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_code, "field 'mEdCode'");
    target.mEdLocation = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_location, "field 'mEdLocation'");
    target.mTvPoint = (TextView) finder.findRequiredView(source, R.id.tv_point, "field 'mTvPoint'");
    target.mBmapView = (MapView) finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mBtSubmit = (Button) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mRcyCheck = (RecyclerView) finder.findRequiredView(source, R.id.rcy_check, "field 'mRcyCheck'");
  }

  /**
   * Drops every reference that inject set, so the activity stops holding its views, including the
   * MapView. The field list here must stay in step with the one in inject.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolEditActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mRreType = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mTvType = null;
    target.mLlType = null;
    target.mEdName = null;
    target.mEdCode = null;
    target.mEdLocation = null;
    target.mTvPoint = null;
    target.mBmapView = null;
    target.mIvAdd = null;
    target.mBtSubmit = null;
    target.mRcyCheck = null;
  }
}
