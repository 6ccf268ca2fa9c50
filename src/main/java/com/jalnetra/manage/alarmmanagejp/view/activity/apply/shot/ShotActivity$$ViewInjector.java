/*
 * Binds ShotActivity's view fields to views found by id in a source, and reset clears them again.
 * Those fields stay null until inject has run.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ShotActivity$$ViewInjector
{
    /**
     * Every lookup is required. The quoted field description is what the failure reports when an
     * id is missing from the source.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotActivity target, Object source)
    {
        target.mBack = (android.widget.LinearLayout) finder.findRequiredView(
                source, R.id.ll_back, "field 'mBack'");
        target.mTvTitle = (android.widget.TextView) finder.findRequiredView(
                source, R.id.tv_title, "field 'mTvTitle'");
        target.mTabLayout = (android.support.design.widget.TabLayout) finder.findRequiredView(
                source, R.id.act_find_tab, "field 'mTabLayout'");
        target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(
                source, R.id.act_find_viewpager, "field 'mViewPager'");
        target.mIvRigth = (android.widget.ImageView) finder.findRequiredView(
                source, R.id.iv_extra, "field 'mIvRigth'");
    }

    /**
     * Sets every bound field back to null so the activity no longer holds those views.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotActivity target)
    {
        target.mBack = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvRigth = null;
    }
}
