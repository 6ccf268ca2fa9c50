/*
 * Attaches the click handlers of HikRealPlayActivity through ButterKnife. inject looks up each
 * required view in source with the finder and gives it an OnClickListener that forwards the click
 * to a public method on the target. Several ids share one handler (onViewClick, onHikPlayAction,
 * onClientActionBtnClick), and each of those handlers tells the views apart by switching on the
 * clicked view's id. No view references are stored on the target, so reset has nothing to undo.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class HikRealPlayActivity$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when source has no view with the id, and
     * the quoted text names the handler in that failure. Every id below must therefore exist in
     * the activity's layout. The single local view variable is reused for each lookup.
     */
    public static void inject(ButterKnife.Finder finder, final HikRealPlayActivity target, Object source) {
        View view;
        // The back area calls backBtnClick, which finishes the activity.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'backBtnClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    // The clicked view is passed through unchanged as the handler's argument.
                    target.backBtnClick(p0);
                  }
                });
        // This id and the six after it, up to the favorites manage label, all go to onViewClick,
        // which chooses the panel to show from v.getId().
        view = finder.findRequiredView(source, R.id.ll_hik_project, "method 'onViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onViewClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.ll_hik_favorite, "method 'onViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onViewClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.ll_hik_project_back, "method 'onViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onViewClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.ll_hik_camera_back, "method 'onViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onViewClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.ll_hik_favorite_back, "method 'onViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onViewClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.ll_hik_client_back, "method 'onViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onViewClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.tv_hik_favorite_manage, "method 'onViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onViewClick(p0);
                  }
                });
        // The four toolbar buttons (capture, mode, picture, stop) share onHikPlayAction, which
        // dispatches on the clicked id.
        view = finder.findRequiredView(source, R.id.hik_capture, "method 'onHikPlayAction'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onHikPlayAction(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.hik_mode, "method 'onHikPlayAction'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onHikPlayAction(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.hik_picture, "method 'onHikPlayAction'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onHikPlayAction(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.hik_stop, "method 'onHikPlayAction'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onHikPlayAction(p0);
                  }
                });
        // The camera and project search icons call handlers that take no arguments, so the clicked
        // view p0 is dropped.
        view = finder.findRequiredView(source, R.id.iv_camera_search, "method 'onCameraSearchClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onCameraSearchClick();
                  }
                });
        view = finder.findRequiredView(source, R.id.iv_project_search, "method 'onProjectSearchClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onProjectSearchClick();
                  }
                });
        // Focus, zoom and iris share onClientActionBtnClick, which keeps at most one of the three
        // selected at a time.
        view = finder.findRequiredView(source, R.id.btn_focus, "method 'onClientActionBtnClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onClientActionBtnClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.btn_zoom, "method 'onClientActionBtnClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onClientActionBtnClick(p0);
                  }
                });
        view = finder.findRequiredView(source, R.id.btn_iris, "method 'onClientActionBtnClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                    android.view.View p0
                  ) {
                    target.onClientActionBtnClick(p0);
                  }
                });
    }

    /**
     * Empty because inject keeps no view fields on the target; the listeners stay attached to the
     * views themselves.
     */
    public static void reset(HikRealPlayActivity target) {
    }
}
