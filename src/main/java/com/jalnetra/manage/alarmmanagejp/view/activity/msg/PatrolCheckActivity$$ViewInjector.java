/*
 * Copies the eight view references PatrolCheckActivity uses from its layout and clears them again.
 * inject resolves each id through the ButterKnife finder, casts the view to the field's declared
 * type and stores it on the target. reset nulls the same eight fields, so the two methods must
 * cover the same set of fields whenever one is added or removed.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class PatrolCheckActivity$$ViewInjector {
    /**
     * A view whose actual class differs from the cast, e.g. rcy_check not being a RecyclerView,
     * fails here with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final PatrolCheckActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mTvBackTo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
        target.mTvDes = (TextView) view;
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel'");
        target.mBtCancel = (Button) view;
        view = finder.findRequiredView(source, R.id.ll_bt, "field 'mLlBt'");
        target.mLlBt = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rcy_check, "field 'mRcyCheck'");
        target.mRcyCheck = (RecyclerView) view;
    }

    public static void reset(PatrolCheckActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mBtSubmit = null;
        target.mBtCancel = null;
        target.mLlBt = null;
        target.mRcyCheck = null;
    }
}
