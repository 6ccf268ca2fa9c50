/*
 * Binds the eight view fields of ShotReportActivity to the views with matching resource ids, and
 * clears them again on reset.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ShotReportActivity$$ViewInjector {
  /**
   * Each field is looked up in the source through the finder. findRequiredView also gets a
   * description that names the field, which the finder uses in its failure message if the id is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final ShotReportActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
    target.mEdTitle = (EditText) finder.findRequiredView(source, R.id.act_shot_report_title_tv, "field 'mEdTitle'");
    target.mImgType = (ImageView) finder.findRequiredView(source, R.id.act_shot_report_type_img, "field 'mImgType'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.act_shot_report_type_tv, "field 'mTvType'");
    target.mEdRemind = (EditText) finder.findRequiredView(source, R.id.act_shot_report_remind_ed, "field 'mEdRemind'");
    target.mRecy = (RecyclerView) finder.findRequiredView(source, R.id.act_shot_report_recy, "field 'mRecy'");
    target.mBtnSubmit = (Button) finder.findRequiredView(source, R.id.act_shot_report_submit_btn, "field 'mBtnSubmit'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds those views after reset.
   */
  public static void reset(ShotReportActivity target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mEdTitle = null;
    target.mImgType = null;
    target.mTvType = null;
    target.mEdRemind = null;
    target.mRecy = null;
    target.mBtnSubmit = null;
  }
}
