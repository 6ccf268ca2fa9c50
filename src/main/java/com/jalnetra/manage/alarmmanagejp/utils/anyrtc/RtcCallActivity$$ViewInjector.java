/*
 * Wires six buttons of RtcCallActivity's layout to its click handlers: each id is looked up in
 * source through the finder, and a click calls the matching method on target. The three toggle
 * handlers receive the clicked view so they can flip its selected state, while accept, refuse and
 * cancel take no argument. reset does nothing, so the listeners stay attached.
 */
package com.jalnetra.manage.alarmmanagejp.utils.anyrtc;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class RtcCallActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RtcCallActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted method description when the id is absent from source,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_accept, "method 'onAcceptBtnCLick'");
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onAcceptBtnCLick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refuse, "method 'onRefundBtnCLick'");
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onRefundBtnCLick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onCancelBtnCLick'");
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onCancelBtnCLick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toggle_voice, "method 'onVoiceBtnCLick'");
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onVoiceBtnCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toggle_volume, "method 'onSpeakerBtnCLick'");
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onSpeakerBtnCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toggle_camera, "method 'onCameraBtnCLick'");
      view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onCameraBtnCLick(p0);
      }
    });
  }

  public static void reset(RtcCallActivity target) {
  }
}
