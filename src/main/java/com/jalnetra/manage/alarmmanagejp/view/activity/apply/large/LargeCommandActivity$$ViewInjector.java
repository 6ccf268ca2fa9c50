/*
 * Puts the large-command screen's views into the activity's fields, attaches two click handlers,
 * and can clear those fields again. inject looks up each layout id through the Finder on the given
 * source, casts the view to the field's type and stores it in the target. reset sets the same
 * twenty-two fields back to null. inject must run after the layout exists and before the activity
 * reads any of these fields, because they stay null until then.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jalnetra.manage.alarmmanagejp.R;

public class LargeCommandActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which in ButterKnife throws an exception naming
     * the quoted field or method when the id is not in the source. A layout missing any of these
     * views therefore stops binding at that view. Each cast assumes the layout declares the id
     * with the matching widget type; a different type fails here with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeCommandActivity target, Object source) {
        target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mapView = (MapView) finder.findRequiredView(source, R.id.map, "field 'mapView'");
        target.rl_call_video = (RelativeLayout) finder.findRequiredView(source, R.id.rl_call_video, "field 'rl_call_video'");
        target.rl_call_layout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_call_layout, "field 'rl_call_layout'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.act_large_command_msg_tv, "field 'tvTitle'");
        target.mConMainLayout = (ConstraintLayout) finder.findRequiredView(source, R.id.con_main_layout, "field 'mConMainLayout'");
        target.signTv = (Button) finder.findRequiredView(source, R.id.tv_sign, "field 'signTv'");
        target.reportTV = (Button) finder.findRequiredView(source, R.id.tv_report, "field 'reportTV'");
        target.mConMic = (ConstraintLayout) finder.findRequiredView(source, R.id.act_large_command_mic_con, "field 'mConMic'");
        target.btn_hang_up = (ImageButton) finder.findRequiredView(source, R.id.btn_hang_up, "field 'btn_hang_up'");
        target.btn_switch = (ImageButton) finder.findRequiredView(source, R.id.btn_switch, "field 'btn_switch'");
        target.mTvGroupName = (TextView) finder.findRequiredView(source, R.id.act_large_command_groupname_tv, "field 'mTvGroupName'");
        target.mLlSignList = (LinearLayout) finder.findRequiredView(source, R.id.act_large_command_sign_list_ll, "field 'mLlSignList'");
        target.mLlChangeActivity = (LinearLayout) finder.findRequiredView(source, R.id.act_large_command_sign_activity_ll, "field 'mLlChangeActivity'");
        target.mLlDefence = (LinearLayout) finder.findRequiredView(source, R.id.act_large_command_sign_defence_ll, "field 'mLlDefence'");
        target.mLlReview = (LinearLayout) finder.findRequiredView(source, R.id.act_large_command_sign_review_ll, "field 'mLlReview'");
        target.mLlQuit = (LinearLayout) finder.findRequiredView(source, R.id.act_large_command_sign_quit_ll, "field 'mLlQuit'");
        target.helpBtn = (TextView) finder.findRequiredView(source, R.id.act_stay_with_help_img, "field 'helpBtn'");
        target.mConDisMes = (ConstraintLayout) finder.findRequiredView(source, R.id.act_stay_with_dis_con, "field 'mConDisMes'");
        target.mTvMes = (TextView) finder.findRequiredView(source, R.id.act_stay_with_dis_mes_tv, "field 'mTvMes'");
        target.tipsLayout = (ConstraintLayout) finder.findRequiredView(source, R.id.act_stay_with_numtip_com, "field 'tipsLayout'");
        // These two views are not kept in fields. Only their click listeners are set, and each one
        // forwards to a public activity method, so those methods must keep their names and stay
        // visible to this class.
        finder.findRequiredView(source, R.id.act_stay_with_num_img, "method 'OnClickTipBtn'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.OnClickTipBtn();
                    }
                });
        finder.findRequiredView(source, R.id.btn_focus, "method 'OnfocusClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.OnfocusClick();
                    }
                });
    }

    /**
     * Clears only the field references; the click listeners set in inject stay attached to their
     * views. Any activity code that runs after reset sees these fields as null.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeCommandActivity target) {
        target.mLLBack = null;
        target.mTvTitle = null;
        target.mapView = null;
        target.rl_call_video = null;
        target.rl_call_layout = null;
        target.tvTitle = null;
        target.mConMainLayout = null;
        target.signTv = null;
        target.reportTV = null;
        target.mConMic = null;
        target.btn_hang_up = null;
        target.btn_switch = null;
        target.mTvGroupName = null;
        target.mLlSignList = null;
        target.mLlChangeActivity = null;
        target.mLlDefence = null;
        target.mLlReview = null;
        target.mLlQuit = null;
        target.helpBtn = null;
        target.mConDisMes = null;
        target.mTvMes = null;
        target.tipsLayout = null;
    }
}
