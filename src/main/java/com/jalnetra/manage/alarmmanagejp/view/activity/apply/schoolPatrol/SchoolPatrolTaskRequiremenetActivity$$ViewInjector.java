/*
 * Binds the required ll_back view in source to target.onBackClick and passes the clicked view
 * along. reset is empty because no view fields are kept on target.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolPatrolTaskRequiremenetActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SchoolPatrolTaskRequiremenetActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.onBackClick(v);
            }
          });
    }

    public static void reset(SchoolPatrolTaskRequiremenetActivity target) {
    }
}
