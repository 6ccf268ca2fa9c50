/*
 * Wires the scan screen's back button to its handler: inject finds the required view with id
 * ll_back in source and sends each click on it to target.onBackClick, while reset does nothing
 * because no view is kept in a field.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolPatrolTaskScanActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SchoolPatrolTaskScanActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View clickedView
            ) {
                target.onBackClick(clickedView);
            }
        });
    }

    public static void reset(SchoolPatrolTaskScanActivity target) {
    }
}
