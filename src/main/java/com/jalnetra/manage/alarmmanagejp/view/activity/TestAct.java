/*
 * Inflates the empty_view2 layout through BaseActivity's getLayoutId hook and does nothing else.
 * The initView, initData and initListener hooks have empty bodies, and onCreate only passes the
 * saved state to the superclass. None of the declared fields are read or written anywhere in this
 * class, so each keeps its initial value for the activity's whole life.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvSelectNameAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPeopleEntity;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.model.PublicModel;
import com.jalnetra.manage.alarmmanagejp.model.newduty.SignNewModel;
import com.renverel.green.dao.SignTemporaryPeopleEntityDaoUtitls;

import java.util.List;

public class TestAct extends BaseActivity {

    private LvSelectNameAdapter mSelectNameLvAdapter;
    private List<SignTypeBean.ArrangeScheduleListBean> mDutyList;

    private String[] mItemArr; //临时人员
    private List<SignTemporaryPeopleEntity> mPeopleList;
    private SignTemporaryPeopleEntityDaoUtitls mPeopleBeanDaoUtitls;
    /**
     * true为时间范围超出，false时间范围未超出
     */
    private boolean mIsCompareTime = false;


    private int mSignStatus;
    private String mLSSignType, mPersonnelName, mPersonnelId;
    private String mRemark;
    private Long mOrgId, mArrangePlanId, mSignTaskId, mSchedulesId;
    /**
     * 判断摄像头是否前置后置
     */
    private boolean mCameraOverturn = true;
    private String imgPath;

    private SignNewModel mSignModel;
    /**
     * Coordinates start at 0.00 and nothing in this class changes them.
     */
    private double mLongitude = 0.00, mLatitude = 0.00;
    /**
     * Public and initialised to null; no code here creates a client.
     */
    public LocationClient mLocationClient = null;
    private PublicModel mPublicModel;
    private List<Poi> mPoiList; //地址
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        // The layout is supplied through the base class's hook rather than being set here.
        return R.layout.empty_view2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
