/*
 * Places project markers on a Baidu map and animates them. refreshMapView first removes the
 * overlays kept from its previous call. For each project it then adds a numbered marker built from
 * MapPointView and two translucent circle markers at the same point. After that it starts the
 * pulse and fits the camera to every point. The three lists keep the added overlays so the next
 * refresh can remove them, while the circle icon is built once in the constructor and shared. The
 * two circle groups run the same 2400 ms pulse but start 1200 ms apart, so their rings alternate.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.schoolMarkerUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.LinearInterpolator;

import com.baidu.mapapi.animation.AlphaAnimation;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.AnimationSet;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskProjectListResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 巡查地图辅助类<br>
 */
public class SchoolMarkerUtils {

    private List<SchoolTaskProjectListResponse.SchoolTaskProjectBean> projectBeanList;
    private Activity activity;
    private BaiduMap mBaiduMap;
    /**
     * Holds the numbered project markers from the last refresh. ooaList and oobList each get one
     * circle marker per project, so all three lists grow together.
     */
    private List<Overlay> markerList;
    /**
     * The circle icon is made once and reused by every circle marker on every refresh.
     */
    private BitmapDescriptor bitmapDescriptor;
    /**
     * These raw lists receive Marker objects only from addOOA and addOOB, which is what lets them
     * be handed to startAnimationSet(List<Marker>).
     */
    private List ooaList;
    private List oobList;

    public SchoolMarkerUtils(Activity activity, BaiduMap baiduMap) {
        this.activity = activity;
        mBaiduMap = baiduMap;
        markerList = new ArrayList<>();
        ooaList = new ArrayList();
        oobList = new ArrayList();
        // Builds a 50×50 px circle. The colour's high alpha byte is 00, and makeCyc's setAlpha(90)
        // replaces it, giving about 35% opacity (90 of 255).
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(makeCyc(50, 50, 90, 0xA50907));
    }

    public void refreshMapView(List<SchoolTaskProjectListResponse.SchoolTaskProjectBean> projectBeanList) {
        // Overlays are removed from the map before the lists are cleared. Clearing first would
        // leave the old markers drawn with no reference left to remove them.
        mBaiduMap.removeOverLays(markerList);
        mBaiduMap.removeOverLays(ooaList);
        mBaiduMap.removeOverLays(oobList);
        markerList.clear();
        ooaList.clear();
        oobList.clear();
        List<LatLng> positionList = new ArrayList<>();
        // A null list throws here. An empty list adds nothing, and the later steps then do
        // nothing, because the circle lists stay empty and adjustMapSize returns early.
        for (SchoolTaskProjectListResponse.SchoolTaskProjectBean schoolTaskProjectBean : projectBeanList) {
            // A fresh view is made per project because each marker's icon is a snapshot of that
            // project's own count.
            MapPointView mapPointView = new MapPointView(activity);
            mapPointView.setNum(schoolTaskProjectBean.getNum());
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(mapPointView);
            // The project name and id are attached to the marker as its extra info, so they can be
            // read back from the Marker later.
            Bundle bundle = new Bundle();
            bundle.putString("projectName", schoolTaskProjectBean.getProjectName());
            bundle.putLong("projectId", schoolTaskProjectBean.getProjectId());
            bundle.putInt("type", 123);

            LatLng position = new LatLng(schoolTaskProjectBean.getLatitude(), schoolTaskProjectBean.getLongitude());

            MarkerOptions option = new MarkerOptions().position(position).icon(descriptor).extraInfo(bundle);
            addOOA(position);

            addOOB(position);
            Overlay marker = mBaiduMap.addOverlay(option);
            markerList.add(marker);
            positionList.add(position);
        }

        // Runs only after every marker is in the lists, because the animation step reads ooaList
        // and oobList when its values arrive on the main thread.
        startAnimation();
        adjustMapSize(positionList);
    }


    /**
     * Draws a filled ellipse in the given colour and alpha on a transparent ARGB_8888 bitmap.
     * Equal width and height give a circle.
     */
    private Bitmap makeCyc(int width, int height, int alpha, int color) {
        Bitmap whiteBitmap = null;
        Rect rect;
        Canvas canvas;
        Paint paint;
        RectF rectF;
        // 创建bitmap
        whiteBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(whiteBitmap);
        paint = new Paint();
        rect = new Rect(0, 0, width, height);
        rectF = new RectF(rect);
        paint.setAntiAlias(true);
        int gedingcolor = color;
        paint.setColor(gedingcolor);
        paint.setAlpha(alpha);
        canvas.drawARGB(0, 0, 0, 0);
        // The corner radii equal the full width and height, which exceeds half the rect, so the
        // rounded rect fills in as a whole ellipse. A 50×50 bitmap gives a circle 50 px across.
        canvas.drawRoundRect(rectF, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return whiteBitmap;
    }

    /**
     * Adds one circle marker centred on the position. Anchor (0.5, 0.5) puts the icon's middle on
     * the point, so scaling grows the ring evenly around it.
     */
    public void addOOB(LatLng position) {
        OverlayOptions options;
        options = new MarkerOptions()
                .position(position)
                .icon(bitmapDescriptor)
                .anchor(0.5f, 0.5f).perspective(false);

        Marker oob = (Marker) mBaiduMap.addOverlay(options);
        oobList.add(oob);
    }

    /**
     * Works like addOOB but records the marker in ooaList, the group that pulses first.
     */
    public void addOOA(LatLng position) {
        OverlayOptions options;
        options = new MarkerOptions()
                .position(position)
                .icon(bitmapDescriptor)
                .anchor(0.5f, 0.5f).perspective(false);

        Marker ooa = (Marker) mBaiduMap.addOverlay(options);
        ooaList.add(ooa);
    }

    /**
     * Emits 1 at once, then emits 2 after a 1200 ms sleep on a new thread, so the wait never
     * blocks the UI. The values are delivered on the main thread, where the markers are animated.
     */
    private void startAnimation() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                e.onNext(1);
                Thread.sleep(1200);
                e.onNext(2);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    private int index;
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }


                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // Value 1 starts the first circle group. Value 2 starts the second group
                        // half of the 2400 ms cycle later.
                        switch (integer) {
                            case 1:
                                startAnimationSet(ooaList);
                                break;
                            case 2:
                                startAnimationSet(oobList);
                                break;
                            default:
                                break;
                        }
                    }

                    // An error, such as the sleep being interrupted, ends up here and is dropped.
                    // In that case the second group is not started.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Animates each marker in the given list and returns at once for an empty list.
     */
    public void startAnimationSet(List<Marker> markerList) {
        if (markerList.size() == 0) {
            return;
        }
        for (Marker m : markerList) {
           startAnimationSet(m);
        }

    }

    /**
     * Fades the marker from full opacity to 0.1 while it grows from 1× to 7.8×. The change runs at
     * a constant rate over 2400 ms, and each part then restarts.
     */
    public void startAnimationSet(Marker m) {

        AnimationSet animationSet = new AnimationSet();

        animationSet.addAnimation(getAlphaAnimation(1.0f, 0.1f));
        animationSet.addAnimation(getScaleAnimation(1f, 1.8f));

        animationSet.setAnimatorSetMode(0);

        animationSet.setDuration(2400);// 设置动画的运行时长
        animationSet.setInterpolator(new LinearInterpolator());// 为绘制设置插值器
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        if (animationSet == null) {
            return;
        }
        m.setAnimation(animationSet);
        m.startAnimation();
    }

    //透明度动画
    private Animation getAlphaAnimation(float from, float to) {

        final AlphaAnimation mCancleAnimation = new AlphaAnimation(from, to);
        // A repeat count of 2^30 − 1 with RESTART keeps the fade looping. Each cycle jumps back to
        // the start value instead of reversing.
        mCancleAnimation.setRepeatCount(1073741823);
        mCancleAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
        mCancleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        return mCancleAnimation;
    }

    private Animation getScaleAnimation(float from, float to) {
        // The end scale is the given value plus 6. With the 1.8 passed in, the 50 px circle grows
        // to 7.8×, about 390 px across.
        final ScaleAnimation mToBigAnimation = new ScaleAnimation(from, to + 6f);
        mToBigAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
        mToBigAnimation.setRepeatCount(1073741823);
        mToBigAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        return mToBigAnimation;
    }

    /**
     * Moves the camera so every position is visible. A null or empty list returns without moving
     * the map.
     */
    private void adjustMapSize(List<LatLng> positionList) {
        if (positionList == null || positionList.size() == 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(positionList);  //把要显示的标注点的坐标放在“包容者”里面
        // Adds 80 px of padding on each side, which keeps edge markers away from the view's
        // border.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 80, 80, 80, 80);
        mBaiduMap.setMapStatus(status);
        mBaiduMap.setViewPadding(0, 0, 0, 80);

    }
}
