/*
 * Screen for on-duty sign-in. It shows two fixed sign tiles followed by a paged grid of duty
 * personnel fetched through SignNewModel. Pull-down, the query button and an org-tree click
 * restart paging at page 0, and pull-up requests the next page; signDeviceList merges each
 * response into mSignList. Tapping a person opens SignInActivity directly or, when the checked
 * sign type is range signing, only after a server check and a distance test against the configured
 * sign point. An org-tree click first re-checks the sign type through SignModel and may leave for
 * SignPointActivity instead.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyCaptainSignAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.bean.CaptainSignPeopleBean;
import com.jalnetra.manage.alarmmanagejp.bean.CheckSignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.model.SignModel;
import com.jalnetra.manage.alarmmanagejp.model.newduty.SignNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignPointActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignInActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.PullToRefreshView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 值班签到
 *
 */

public class SignCaptainActivity extends BaseDrawerLayoutActivity implements SignNewModel.OnSignDeviceListListener, View.OnClickListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.bt_query)
    Button mBtQuery;
    @InjectView(R.id.ed_query)
    EditText mEdQuery;
    @InjectView(R.id.rcy_sign)
    RecyclerView mRcySign;
    @InjectView(R.id.refreshLayout)
    PullToRefreshView mRefreshLayout;
    @InjectView(R.id.tv_msg)
    TextView mTvMsg;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;
    @InjectView(R.id.iv_1)
    ImageView mImgSearch;

    /**
     * Backed by mSignList through setNewData; positions 0 and 1 are always the two placeholder
     * entries that stand for the fixed sign tiles.
     */
    private RcyCaptainSignAdapter mSignRcyAdapter;
    /**
     * Starts with the two placeholders added in initData and is rebuilt with them on every page-0
     * response, so server rows begin at index 2.
     */
    private List<CaptainSignPeopleBean.DutyListBean> mSignList = new ArrayList<>();
    private String mName = "";
    /**
     * Personnel id of the last list entry after each successful response; sent as bigId on the
     * next request and set to null whenever paging restarts.
     */
    private Long mBigId;
    /**
     * Zero-based page number sent as pageIndex; page 0 replaces the list, any higher page appends
     * to it.
     */
    private Integer mPageIndex = 0;
    private SignNewModel mSignModel;
    private SignModel signModel;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private int first = 0;
    private double mLatitude=0.0;
    private double mLongitude=0.0;
    private CheckSignTypeBean mCheckSignTypeBean;

    /**
     * Intent extra key: when present and non-empty, the drawer is disabled and the drawer icon
     * hidden.
     */
    public static final String ONDUTY_SIGN_COME="onduty_sign_come";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_sign_captain);
        ButterKnife.inject(this);

        if (TextUtils.isEmpty(getIntent().getStringExtra(ONDUTY_SIGN_COME))){
            mIvlayout.setVisibility(View.VISIBLE);
            isOpenLeftLayout(true);
        }else {
            mIvlayout.setVisibility(View.GONE);
            isOpenLeftLayout(false);
        }
        // May be null; the tap handler then treats every person as a plain sign-in, and
        // httpSignType can replace it later.
        mCheckSignTypeBean = getIntent().getParcelableExtra("info");
        initView();

        initListener();
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("");
        mTvTitle.setText("值班签到");

        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();
        // Four-column grid whose own vertical scrolling is turned off; more rows come in through
        // the refresh view's footer callback.
        mRcySign.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mSignRcyAdapter = new RcyCaptainSignAdapter(R.layout.item_rcy_captain_sign);
        mSignRcyAdapter.setContext(this);
        mRcySign.setAdapter(mSignRcyAdapter);
        mSignModel=new SignNewModel(this);
        signModel=new SignModel(this);

    }

    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mBtQuery.setOnClickListener(this);
        mRefreshLayout.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Pulling down resets page and cursor together so the response handler rebuilds
                // the list from the placeholders.
                mPageIndex = 0;
                mBigId = null;
                initPeopleData(mPageIndex);
            }
        });
        mRefreshLayout.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Example: after page 0 returned 20 rows (22 items with placeholders), pull-up
                // asks for page 1 with bigId set to the last row's personnelId.
                mPageIndex++;
                initPeopleData(mPageIndex);
            }
        });
        mSignRcyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // Positions 0 and 1 are the placeholder tiles and open SignInActivity with
                        // sign type "1" or "2" instead of a person.
                        if (position == 0) {
                            Intent intent = new Intent(SignCaptainActivity.this, SignInActivity.class);
                            intent.putExtra("ls_signtype", "1");
                            intent.putExtra("orgId",mOrgId);
                            startActivity(intent);
                        } else if (position == 1) {
                            Intent intent = new Intent(SignCaptainActivity.this, SignInActivity.class);
                            intent.putExtra("ls_signtype", "2");
                            intent.putExtra("orgId",mOrgId);
                            startActivity(intent);
                        } else if (mCheckSignTypeBean!=null && mCheckSignTypeBean.getSign().getSignType()==Defind.SignType.RANGESIGN){
                            getSignType(String.valueOf(mSignList.get(position).personnelId),position);
                        } else {
                            Intent intent = new Intent(SignCaptainActivity.this, SignInActivity.class);
                            intent.putExtra("personnel_id", String.valueOf(mSignList.get(position).personnelId));
                            intent.putExtra("personnel_name", mSignList.get(position).name);
                            intent.putExtra("orgId",mOrgId);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftLayout();
            }
        });
    }

    /**
     * The two placeholders are added before the first request; if page 0 succeeds, signDeviceList
     * clears and re-adds them.
     */
    protected void initData() {
        mSignList.add(new CaptainSignPeopleBean.DutyListBean());
        mSignList.add(new CaptainSignPeopleBean.DutyListBean());
        initPeopleData(0);
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean treeBean) {
        mPageIndex = 0;
        mBigId = null;
        httpSignType();
    }

    /**
     * Stores the page first, so signDeviceList reads the page that matches this request.
     */
    private void initPeopleData(int pageIndex) {
        mPageIndex = pageIndex;
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SignCaptainActivity.this));
        // bigId is sent only once a previous response has set it, so page 0 requests after a reset
        // go without it.
        if (mBigId != null) {
            params.put("bigId", "" + mBigId);
        }
        params.put("pageIndex", "" + mPageIndex);
        params.put("name", mName);
        params.put("pageSize", "20");
        params.put("orgId", String.valueOf(mOrgId));
        // Disabled until signDeviceList runs, which stops a second query from starting while one
        // is pending.
        mBtQuery.setEnabled(false);

        mSignModel.getDeviceList(params, this);
    }

    @Override
    public void signDeviceList(CaptainSignPeopleBean result) {
        // Both refresh indicators are stopped whatever the result, since the handler doesn't know
        // which gesture started the request.
        mRefreshLayout.onFooterRefreshComplete();
        mRefreshLayout.onHeaderRefreshComplete();
        mBtQuery.setEnabled(true);
        if (result.resultCode == 200) {
            // Page 0 replaces everything: the old rows are dropped and the two placeholders put
            // back before the new rows are appended.
            if (mPageIndex == 0) {
                mBigId = null;
                mSignList.clear();
                mSignList.add(new CaptainSignPeopleBean.DutyListBean());
                mSignList.add(new CaptainSignPeopleBean.DutyListBean());
            }
            List<CaptainSignPeopleBean.DutyListBean> dutyList = result.dutyList;
            if (dutyList != null && dutyList.size() > 0) {
                mTvMsg.setVisibility(View.GONE);
                mSignList.addAll(dutyList);
            } else {
                // An empty first page shows the empty-state message; an empty later page only
                // shows a "no more" toast and keeps the list.
                if (mPageIndex == 0) {
                    mTvMsg.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "暂无更多", Toast.LENGTH_SHORT).show();
                }
            }
            // Taken after appending, so it is the last server row; when no rows came back on page
            // 0 it is the second placeholder's personnelId.
            mBigId = mSignList.get(mSignList.size() - 1).personnelId;
            mSignRcyAdapter.setNewData(mSignList);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), result.resultDesc);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_query:
                // The trimmed search text is kept in mName, so later page loads and refreshes keep
                // filtering by it until the next query.
                mName = mEdQuery.getText().toString().trim();
                mPageIndex = 0;
                mBigId = null;
                initPeopleData(mPageIndex);
                break;
        }
    }

    private void getSignType(String personnelId, int position) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SignCaptainActivity.this));
        // personnelId is left out when empty; orgId is always sent.
        if (!TextUtils.isEmpty(personnelId)) {
            params.put("personnelId", "" + personnelId);
        }
        params.put("orgId",String.valueOf(mOrgId));

        mSignModel.getSignType(params, new SignNewModel.OnSignTypeListener() {
            @Override
            public void signType(SignTypeBean result) {
                // A null result is treated as a failed check and no sign-in page opens.
                if (result == null) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证接口报错");
                    return;
                }
                if (result.resultCode == 200) {
                    initSignStatus(result, position);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), result.resultDesc);
                }
            }
        });
    }

    /**
     * The position comes from the original tap, so it indexes mSignList as it was when the request
     * started.
     */
    private void initSignStatus(SignTypeBean result, int position) {
        Intent intent = new Intent(SignCaptainActivity.this, SignInActivity.class);
        intent.putExtra("personnel_id", String.valueOf(mSignList.get(position).personnelId));
        intent.putExtra("personnel_name", mSignList.get(position).name);
        intent.putExtra("orgId", mOrgId);
        // The sign-type response is only required to succeed; whether the page opens depends
        // solely on the distance test.
        if (checkRange()) {
            startActivity(intent);
        } else {
            ToastUtils.showLongToast(getApplicationContext(), "不在签到范围");
        }
    }

    // 判断当前位置是否在签到范围
    private boolean checkRange() {
        // Reads the last coordinates saved in SharedPreferences and overwrites the fields with
        // them before measuring.
        mLongitude = SharedPreferencesUtils.getInstant().getCurrentLongitude();
        mLatitude = SharedPreferencesUtils.getInstant().getCurrentLatitude();
        LatLng p1 = new LatLng(mLatitude, mLongitude);
        LatLng p2 = new LatLng(mCheckSignTypeBean.getSign().getParam().getLatitude(), mCheckSignTypeBean.getSign().getParam().getLongitude());
        double distance = DistanceUtil.getDistance(p1, p2);
        // Range is multiplied by 1000 against a distance in metres; e.g. a range of 0.5 allows up
        // to 500 m, so a point 620 m away fails and shows the out-of-range toast.
        return distance <= mCheckSignTypeBean.getSign().getParam().getRange() * 1000.0;
    }

    /**
     * Asks the server which sign type applies and routes the screen on the answer; every branch
     * that stays on this screen loads page 0.
     */
    private void httpSignType() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // Uses the user's current org id from preferences, not mOrgId.
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        signModel.checkSignType(params, new SignModel.OnCheckSignType() {
            @Override
            public void checkType(CheckSignTypeBean checkSignTypeBean) {
                // No answer clears the sign type, so taps fall back to plain sign-in, and the list
                // is still loaded.
                if (checkSignTypeBean == null) {
                    initPeopleData(0);
                    mCheckSignTypeBean=null;
                    return;
                }
                mCheckSignTypeBean= checkSignTypeBean;
                // Sign-point type hands the user to SignPointActivity and closes this screen
                // without loading people.
                if (mCheckSignTypeBean.getSign().getSignType() == Defind.SignType.SIGNPOINT) {
                    Intent intent1=new Intent(SignCaptainActivity.this,SignPointActivity.class);
                    startActivity(intent1);
                    finish();
                } else {
                   initPeopleData(0);
                }
            }
        });
    }

    /**
     * Location callback that only ever resets the stored coordinates; it never writes a received
     * position into them.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
                int error = location.getLocType();
                // 定位失败时清空经纬度
                if (61 != error && 66 != error && 161 != error) {
                    mLongitude = 0.0;
                    mLatitude = 0.0;
                }

            }
        }

    }
}
