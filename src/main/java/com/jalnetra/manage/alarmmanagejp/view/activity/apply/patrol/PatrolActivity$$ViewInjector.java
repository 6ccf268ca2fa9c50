/*
 * Binds the patrol point screen's nine views, including the type spinner and the iv_1 image, to
 * PatrolActivity's fields; reset nulls the same nine. Both methods must name the same fields, so
 * nothing bound by inject is left held after reset.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.angmarch.views.NiceSpinner;

public class PatrolActivity$$ViewInjector {
  /**
   * Each lookup casts to the field's declared type, so a view of another class under that id fails
   * with a cast error. A missing id fails in findRequiredView with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mEdQuery = (EditText) finder.findRequiredView(source, R.id.ed_query, "field 'mEdQuery'");
    target.mSpinnerType = (NiceSpinner) finder.findRequiredView(source, R.id.spinner_type, "field 'mSpinnerType'");
    target.mBtQuery = (Button) finder.findRequiredView(source, R.id.bt_query, "field 'mBtQuery'");
    target.mRcyQuery = (SwipeMenuRecyclerView) finder.findRequiredView(source, R.id.rcy_query, "field 'mRcyQuery'");
    target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    // The field name differs from the id here: the view with id iv_1 is stored in mImgSearch.
    target.mImgSearch = (ImageView) finder.findRequiredView(source, R.id.iv_1, "field 'mImgSearch'");
  }

  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mEdQuery = null;
    target.mSpinnerType = null;
    target.mBtQuery = null;
    target.mRcyQuery = null;
    target.mIvAdd = null;
    target.mImgSearch = null;
  }
}
