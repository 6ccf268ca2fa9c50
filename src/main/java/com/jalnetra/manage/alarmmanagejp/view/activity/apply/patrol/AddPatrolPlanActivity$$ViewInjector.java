/*
 * Binds the activity's view fields to views in its layout and clears them again. inject looks up
 * each of fourteen ids through the ButterKnife finder and casts the result to the field's declared
 * widget type. reset sets the same fourteen fields back to null. Both methods must cover the same
 * fields, and each id and type has to agree with the @InjectView annotation on the matching field
 * in the activity.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class AddPatrolPlanActivity$$ViewInjector {
  /**
   * The finder searches the given source, so the same routine can bind from an activity or from a
   * view. findRequiredView fails with the quoted field description when an id is absent, so a
   * layout missing any of these views stops binding instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.AddPatrolPlanActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mEdName = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
    target.mTvRouteName = (TextView) finder.findRequiredView(source, R.id.tv_planName, "field 'mTvRouteName'");
    target.mRePlan = (RelativeLayout) finder.findRequiredView(source, R.id.re_plan, "field 'mRePlan'");
    target.mTvPlantime = (TextView) finder.findRequiredView(source, R.id.tv_plantime, "field 'mTvPlantime'");
    target.mRePlantime = (RelativeLayout) finder.findRequiredView(source, R.id.re_plantime, "field 'mRePlantime'");
    target.mTvStartTime = (TextView) finder.findRequiredView(source, R.id.tv_startTime, "field 'mTvStartTime'");
    target.mReStartTime = (RelativeLayout) finder.findRequiredView(source, R.id.re_startTime, "field 'mReStartTime'");
    target.mEdPlanTime = (EditText) finder.findRequiredView(source, R.id.ed_planTime, "field 'mEdPlanTime'");
    target.mEdDelayTime = (EditText) finder.findRequiredView(source, R.id.ed_delayTime, "field 'mEdDelayTime'");
    target.mRcyPeople = (RecyclerView) finder.findRequiredView(source, R.id.rcy_people, "field 'mRcyPeople'");
    target.mBtSubmit = (Button) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
  }

  /**
   * Dropping every reference lets the views be collected once the activity is finished; any field
   * added to inject needs a matching line here.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.AddPatrolPlanActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mEdName = null;
    target.mTvRouteName = null;
    target.mRePlan = null;
    target.mTvPlantime = null;
    target.mRePlantime = null;
    target.mTvStartTime = null;
    target.mReStartTime = null;
    target.mEdPlanTime = null;
    target.mEdDelayTime = null;
    target.mRcyPeople = null;
    target.mBtSubmit = null;
  }
}
