/*
 * Binds PatrolStateActivity's seven view fields to views located by resource id and releases them.
 * inject asks the ButterKnife Finder for each required view in the source, casts it to the field's
 * declared type (including the ContainsEmojiEditText input) and assigns it to the target, and
 * reset nulls every one of those fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class PatrolStateActivity$$ViewInjector
{
    /**
     * Every lookup is required, and the quoted field name serves as the description when the id is
     * missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, PatrolStateActivity target, Object source)
    {
        View view;

        view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mTvBackTo = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
        target.mTvDes = (TextView)view;
        view = finder.findRequiredView(source, R.id.ed_context, "field 'mEdContext'");
        target.mEdContext = (ContainsEmojiEditText)view;
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = (Button)view;
        view = finder.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel'");
        target.mBtCancel = (Button)view;

    }

    /**
     * Nulls the same seven fields set by inject. PatrolStateActivity calls this through
     * ButterKnife.reset in onDestroy.
     */
    public static void reset(PatrolStateActivity target)
    {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mEdContext = null;
        target.mBtSubmit = null;
        target.mBtCancel = null;

    }
}
