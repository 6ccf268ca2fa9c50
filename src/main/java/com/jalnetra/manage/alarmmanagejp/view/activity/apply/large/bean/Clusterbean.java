/*
 * Wraps one person record as a map cluster item. getPosition and getBitmapDescriptor return null
 * until initLatLng runs, and again after clear. getExtraInfo hands the person's name and phone to
 * whoever handles the marker.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering.ClusterItem;

/**
 * 地图上的一名活动安保人员：位置取自人员记录，图标按岗位区分，由 ClusterManager 聚合显示。
 * 位置和图标在 initLatLng 之后才有
 */
public class Clusterbean implements ClusterItem {
    /**
     * Set once in the constructor and never replaced, so initLatLng can be called again to pick up
     * new coordinates or a new job.
     */
    private PersonListBean.PersonnelBean mPersonnelBean;
    private LatLng mLatLng;
    private BitmapDescriptor mBitmapDescriptor;

    /**
     * 标注由 ClusterManager 加到地图上，所以这里不保留 context 和地图
     */
    public Clusterbean(Context context, PersonListBean.PersonnelBean personnelBean, BaiduMap baiduMap) {
        this.mPersonnelBean = personnelBean;
    }

    /**
     * 取人员的坐标，并按岗位选图标：1 保安、2 大队、3 班组长，其它为中队
     */
    public void initLatLng() {
        // Latitude comes first, then longitude, as LatLng's constructor expects.
        mLatLng = new LatLng(mPersonnelBean.getLatitude(), mPersonnelBean.getLongitude());
        int icon;
        switch (mPersonnelBean.getJob()) {
            case 1:
                icon = R.drawable.ic_sercity;
                break;
            case 2:
                icon = R.drawable.ic_big_team;
                break;
            case 3:
                icon = R.drawable.ic_banzuzhang;
                break;
            default:
                icon = R.drawable.ic_middle_team;
                break;
        }
        // Built from the chosen drawable; e.g. job 5 falls to the default branch and gets the
        // middle-team icon.
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(icon);
    }

    /**
     * 人员移出地图时释放位置和图标，标注由 ClusterManager 移除
     */
    public void clear() {
        mLatLng = null;
        mBitmapDescriptor = null;
    }

    public PersonListBean.PersonnelBean getmPersonnelBean() {
        return mPersonnelBean;
    }

    @Override
    public Bundle getExtraInfo() {
        // A new Bundle on each call, read from the record each time, with keys "personName" and
        // "phone".
        Bundle bundle = new Bundle();
        bundle.putString("personName", mPersonnelBean.getPersonName());
        bundle.putString("phone", mPersonnelBean.getPhone());
        return bundle;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return mBitmapDescriptor;
    }
}
