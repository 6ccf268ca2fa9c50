/*
 * Binds six views of the large activity list screen to their fields by id and releases them again.
 * inject looks up each view under its source through the ButterKnife finder and casts it to the
 * field's type, while reset sets the same six fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LargeActActivity$$ViewInjector {
  /**
   * Each id must exist under source, or findRequiredView throws with the quoted field name in its
   * message. A view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.searchEd = (EditText) finder.findRequiredView(source, R.id.ed_search, "field 'searchEd'");
    target.clearBtn = (Button) finder.findRequiredView(source, R.id.button_clear, "field 'clearBtn'");
    target.mRecy = (RecyclerView) finder.findRequiredView(source, R.id.act_act_list_recy, "field 'mRecy'");
    target.mTabLayout = (TabLayout) finder.findRequiredView(source, R.id.act_find_tab, "field 'mTabLayout'");
  }

  /**
   * Drops every view reference that inject stored, so the activity stops holding its views.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.searchEd = null;
    target.clearBtn = null;
    target.mRecy = null;
    target.mTabLayout = null;
  }
}
