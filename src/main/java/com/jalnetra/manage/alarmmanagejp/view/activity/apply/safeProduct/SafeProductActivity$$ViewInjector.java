/*
 * Wires SafeProductActivity's two click handlers: a tap on iv_extra calls rightImgViewClick, and a
 * tap on ll_back calls onBackBtnClick. findRequiredView fails with the quoted method description
 * when a view id is missing from the layout. reset has nothing to clear because no view fields are
 * bound.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.safeProduct;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SafeProductActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SafeProductActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_extra, "method 'rightImgViewClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.rightImgViewClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackBtnClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onBackBtnClick();
                    }
                });
    }

    public static void reset(SafeProductActivity target) {
    }
}
