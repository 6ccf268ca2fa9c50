/*
 * Binds SignRuleActivity's back row, title and rule name views to their layout ids through
 * ButterKnife's Finder, failing with the quoted field description when an id is missing. reset
 * nulls the same three fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SignRuleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.SignRuleActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvProName = (TextView) finder.findRequiredView(source, R.id.act_sign_rule_pro_name_tv, "field 'mTvProName'");
    }

    /**
     * Once reset has run, these views must not be used until inject runs again.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.SignRuleActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvProName = null;
    }
}
