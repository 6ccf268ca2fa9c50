/*
 * Template for the app's screens. onCreate sets the subclass's layout, binds its annotated views,
 * overlays a watermark, then calls initView, initListener and initData in that order, so data
 * loading can assume views and listeners already exist. onDestroy releases the bindings.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.utils.GlobalWaterMarkerUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * 界面基类：设置布局、注入控件、加水印，然后依次调用 initView、initListener、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        addWaterMarker();
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * 全屏水印：用户编号、姓名和身份证号后三位
     */
    public void addWaterMarker() {
        // Added to the content root after the screen's own layout, so the overlay sits on top of
        // it.
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // The content root is passed as parent only for layout params; the view is attached in the
        // next step.
        View waterView = LayoutInflater.from(this).inflate(R.layout.framelayout_watermarker, contentView, false);
        contentView.addView(waterView);
        ImageView imageView = (ImageView) waterView.findViewById(R.id.iv_watermarker);
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstant();
        imageView.setImageBitmap(GlobalWaterMarkerUtils.getInstant().getWaterBitmap(sp.getUserId(), sp.getUserName(), sp.getUserIdCard()));
    }

    public String getHostUrl() {
        // Returns the static default server field of the preferences class rather than a value
        // read from preferences.
        return SharedPreferencesUtils.DEFAULT_SERVER_IP_URL;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view references once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
