/*
 * Binds the views of AddOndutyPlanActivity's layout into that activity's package-private fields,
 * and clears them again. inject must run before the activity touches any of these fields. reset
 * sets the same eight fields back to null, so any use after reset fails.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;

public class AddOndutyPlanActivity$$ViewInjector {
    /**
     * Looks each id up in source through ButterKnife's Finder. The quoted string names the target
     * field in the error raised when a required view is absent. Each cast must match the widget
     * type declared for that id in the layout, or a ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.AddOndutyPlanActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mTvBackTo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_cancelPlanName, "field 'mIvCancelPlanName'");
        target.mIvCancelPlanName = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ed_planName, "field 'mEdPlanName'");
        target.mEdPlanName = (ContainsEmojiEditText) view;
        view = finder.findRequiredView(source, R.id.lv_addOndutyPlan, "field 'mLvAddOndutyPlan'");
        target.mLvAddOndutyPlan = (NoScrollListView) view;
        view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
        target.mBtSave = (Button) view;
        view = finder.findRequiredView(source, R.id.iv_addClasses, "field 'mIvAddClasses'");
        target.mIvAddClasses = (ImageView) view;
    }

    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.AddOndutyPlanActivity target) {
        // Clears exactly the fields inject set, so that the activity no longer holds the bound
        // views.
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mIvCancelPlanName = null;
        target.mEdPlanName = null;
        target.mLvAddOndutyPlan = null;
        target.mBtSave = null;
        target.mIvAddClasses = null;
    }
}
