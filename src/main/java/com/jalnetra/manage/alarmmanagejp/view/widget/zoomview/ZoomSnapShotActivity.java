/*
 * Full-screen pager over a list of image sources passed in the intent, where each page is a
 * ZoomImageView filled by Glide. onCreate converts the serializable list into path strings with
 * pathOf and builds the adapter over them. It also clamps the start position and keeps the n/total
 * label in step with the selected page.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget.zoomview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：左右滑动查看 picpath_list 里的图片（本地路径或网络地址，或带 getPath() 的相册文件），
 * 从第 picpath_pos 张开始，每张可缩放
 */
public class ZoomSnapShotActivity extends AppCompatActivity {
    public static final String PICPATH_LIST = "picpath_list";
    public static final String PICPATH_POS = "picpath_pos";

    /**
     * Filled once in onCreate before the adapter is set; the adapter reads its size and its
     * entries by position.
     */
    private final List<String> mPaths = new ArrayList<>();
    private TextView mTvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_zoom_snap_shot);
        // An extra that is not a List leaves the pager empty and the label blank.
        Serializable list = getIntent().getSerializableExtra(PICPATH_LIST);
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                mPaths.add(pathOf(item));
            }
        }
        mTvIndex = findViewById(R.id.tv_index);
        ViewPager pager = findViewById(R.id.vp_zoom);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZoomImageView imageView = new ZoomImageView(container.getContext());
                // Pages are created on demand and removed in destroyItem, so only pages near the
                // current one hold an image view.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                String path = mPaths.get(position);
                // An existing local file is loaded as a File. Anything else, including null, goes
                // to Glide as a string, and a failed load shows error_icon.
                Object source = path != null && new File(path).exists() ? new File(path) : path;
                Glide.with(ZoomSnapShotActivity.this).load(source).error(R.mipmap.error_icon).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int pos = getIntent().getIntExtra(PICPATH_POS, 0);
        // An out-of-range start, such as 5 with 3 images, falls back to the first page.
        if (pos < 0 || pos >= mPaths.size()) pos = 0;
        pager.setCurrentItem(pos);
        // Called directly because onPageSelected does not fire when the pager is already on the
        // requested page, as happens with position 0.
        showIndex(pos);
    }

    private void showIndex(int position) {
        // Position is zero-based, so the second of three pages reads 2/3.
        mTvIndex.setText(mPaths.isEmpty() ? "" : (position + 1) + "/" + mPaths.size());
    }

    /**
     * 列表元素是图片路径字符串，或相册选择的文件（其 getPath() 为图片路径）
     */
    private static String pathOf(Object item) {
        // null and String items pass through unchanged.
        if (item == null || item instanceof String) return (String) item;
        try {
            // Calls a public no-argument getPath by reflection. A null result becomes the text
            // "null", and any failure, such as a missing method, falls back to the item's
            // toString.
            return String.valueOf(item.getClass().getMethod("getPath").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
