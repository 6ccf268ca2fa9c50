/*
 * Copies the seven views the project-people activity uses, among them the member grid and its
 * pull-to-refresh wrapper, from the source into its fields, and reset clears them.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ProjectPeopleActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when the ID is absent, and each cast
   * requires the layout to use that widget class, such as SmartRefreshLayout for refreshLayout.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.ProjectPeopleActivity target, Object source) {
    target.mTvBackTo = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvOrg = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
    target.mRcyProjectpeople = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rcy_projectpeople, "field 'mRcyProjectpeople'");
    target.mRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mIvlayout = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
  }

  /**
   * Nulls each reference so the activity stops holding its views.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.ProjectPeopleActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvOrg = null;
    target.mRcyProjectpeople = null;
    target.mRefreshLayout = null;
    target.mIvlayout = null;
  }
}
