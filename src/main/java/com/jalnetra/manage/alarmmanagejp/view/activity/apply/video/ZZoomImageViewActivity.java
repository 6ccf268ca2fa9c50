/*
 * Shows one image full screen in a zoomable view, taking its source from the IMG_ZZ_PATH extra. If
 * the string names an existing file, Glide loads it from disk; otherwise Glide gets the string
 * unchanged, such as a URL, and shows an error icon while loading and on failure.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomImageView;

import java.io.File;

public class ZZoomImageViewActivity extends AppCompatActivity {

    /**
     * Callers must set this extra, because onCreate passes its value straight to new File, which
     * does not accept null.
     */
    public static final String IMG_ZZ_PATH = "zz_iv_path";

    private ZoomImageView mZzImageview;
    private String mZzIvPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_zzoom_image_view);

        Intent intent = getIntent();
        mZzIvPath = intent.getStringExtra(IMG_ZZ_PATH); //图片地址(本地路径或网络地址)

        mZzImageview = (ZoomImageView) findViewById(R.id.zz_imageview);

        File file = new File(mZzIvPath);
        if(file.exists()){//本地
            Glide.with(this).load(file).into(mZzImageview);
        }else{
            Glide.with(this).load(mZzIvPath).placeholder(R.mipmap.icon_error2).error(R.mipmap.icon_error2).into(mZzImageview);
        }
    }

}
