/*
 * Shows a duty sign-in screen: a four-column grid whose first two cells are placeholder entries,
 * followed by a paged list of duty personnel fetched from the server. initPeopleData builds the
 * request from the search name, page index, mOrgId and a bigId cursor, then hands it to
 * SignNewModel. The reply arrives in signDeviceList, which rebuilds or extends mSignList and
 * records the last entry's personnelId as the next cursor. Pull-down refresh, the query button and
 * org-tree clicks reset the page and cursor before reloading, while pull-up loads the next page.
 * Tapping a cell's picture opens SignInActivity with extras chosen by the cell's position.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyCaptainSignAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.CaptainSignPeopleBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignPointBean;
import com.jalnetra.manage.alarmmanagejp.model.newduty.SignNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.PullToRefreshView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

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
    public static final String ONDUTY_SIGN_COME = "onduty_sign_come";
    /**
     * Backing list for the grid, handed as-is to the adapter. Indexes 0 and 1 hold empty
     * placeholder beans that the click handler treats as the two sign actions, so real personnel
     * start at index 2.
     */
    private List<CaptainSignPeopleBean.DutyListBean> mSignList = new ArrayList<>();
    private RcyCaptainSignAdapter mSignRcyAdapter;
    private String mName = "";
    /**
     * Paging cursor: the personnelId of the last list entry after a successful reply, sent as
     * bigId with the next request. Null omits the parameter.
     */
    private Long mBigId;
    private SignPointBean.ArrangeSignPointListBean arrangeSignPointListBean;
    private Integer mPageIndex = 0;
    private SignNewModel mSignModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_sign_captain);
        ButterKnife.inject(this);
        getIntent().getStringExtra(ONDUTY_SIGN_COME);
        // The "info" extra may be absent; every later use checks it for null.
        arrangeSignPointListBean = (SignPointBean.ArrangeSignPointListBean) getIntent().getSerializableExtra("info");
        mIvlayout.setVisibility(View.GONE);
        isOpenLeftLayout(false);
        initView();
        initListener();
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("");
        mTvTitle.setText("值班签到");
        // Four columns per row. canScrollVertically returns false, so the RecyclerView does not
        // scroll vertically on its own.
        mRcySign.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mSignRcyAdapter = new RcyCaptainSignAdapter(R.layout.item_rcy_captain_sign);
        mSignRcyAdapter.setContext(this);
        mRcySign.setAdapter(mSignRcyAdapter);
        // Passing this as the listener to getDeviceList is what routes replies into
        // signDeviceList.
        mSignModel = new SignNewModel(this);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBtQuery.setOnClickListener(this);
        mRefreshLayout.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                mPageIndex = 0;
                mBigId = null;
                initPeopleData(mPageIndex);
            }
        });
        mRefreshLayout.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Only the page moves forward; mBigId keeps the value from the last reply, so the
                // request continues after the last person already loaded.
                mPageIndex++;
                initPeopleData(mPageIndex);
            }
        });
        mSignRcyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    // Position 0 sends sign type "1" unless the schedule status is 1, in which
                    // case it shows a toast and opens nothing. Position 1 sends sign type "2". Any
                    // other position sends that person's id and name and sets no ls_signtype.
                    if (position == 0) {
                        if (arrangeSignPointListBean != null && arrangeSignPointListBean.getScheduleStatus() == 1) {
                            ToastUtils.showLongToast(getApplicationContext(), "该班次已经下班，不能打上班卡");
                            return;
                        }
                        Intent intent_come = new Intent(SignCaptainActivity.this, SignInActivity.class);
                        intent_come.putExtra("ls_signtype", "1");
                        if (arrangeSignPointListBean != null) {
                            intent_come.putExtra("info", arrangeSignPointListBean);
                        }
                        intent_come.putExtra("orgId", mOrgId);
                        startActivity(intent_come);
                    } else if (position == 1) {
                        Intent intent = new Intent(SignCaptainActivity.this, SignInActivity.class);
                        if (arrangeSignPointListBean != null) {
                            intent.putExtra("info", arrangeSignPointListBean);
                        }
                        intent.putExtra("ls_signtype", "2");
                        intent.putExtra("orgId", mOrgId);
                        startActivity(intent);
                    } else {
                        Intent intent_leave = new Intent(SignCaptainActivity.this, SignInActivity.class);
                        if (arrangeSignPointListBean != null) {
                            intent_leave.putExtra("info", arrangeSignPointListBean);
                        }
                        intent_leave.putExtra("personnel_id", String.valueOf(mSignList.get(position).personnelId));
                        intent_leave.putExtra("personnel_name", mSignList.get(position).name);
                        intent_leave.putExtra("orgId", mOrgId);
                        startActivity(intent_leave);
                    }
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

    @Override
    protected void initData() {
        // The two placeholders make positions 0 and 1 exist before the first reply arrives.
        mSignList.add(new CaptainSignPeopleBean.DutyListBean());
        mSignList.add(new CaptainSignPeopleBean.DutyListBean());
        initPeopleData(0);
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean item) {
        mPageIndex = 0;
        mBigId = null;
        initPeopleData(mPageIndex);
    }

    private void initPeopleData(int index) {
        // Stored so that signDeviceList can tell whether the reply is for the first page.
        mPageIndex = index;
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        if (mBigId != null) {
            params.put("bigId", "" + mBigId);
        }
        params.put("pageIndex", "" + mPageIndex);
        params.put("name", mName);
        params.put("pageSize", "20");
        params.put("orgId", String.valueOf(mOrgId));
        // Disabled while a request is pending, so repeated taps do not start overlapping searches.
        // signDeviceList turns it back on whatever the result code.
        mBtQuery.setEnabled(false);
        mSignModel.getDeviceList(params, this);
    }

    @Override
    public void signDeviceList(CaptainSignPeopleBean bean) {
        // Both indicators are stopped, because the reply does not record which gesture started the
        // request.
        mRefreshLayout.onFooterRefreshComplete();
        mRefreshLayout.onHeaderRefreshComplete();
        mBtQuery.setEnabled(true);
        if (bean.resultCode == 200) {
            // A first-page reply replaces the list. It is cleared and the two placeholders are
            // added again, so positions 0 and 1 keep their meaning.
            if (mPageIndex == 0) {
                mBigId = null;
                mSignList.clear();
                mSignList.add(new CaptainSignPeopleBean.DutyListBean());
                mSignList.add(new CaptainSignPeopleBean.DutyListBean());
            }
            List<CaptainSignPeopleBean.DutyListBean> dutyList = bean.dutyList;
            if (dutyList != null && dutyList.size() > 0) {
                mTvMsg.setVisibility(View.GONE);
                mSignList.addAll(dutyList);
            } else {
                // An empty first page shows the no-data message; an empty later page only shows a
                // toast and leaves the list as it was.
                if (mPageIndex == 0) {
                    mTvMsg.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "暂无更多", Toast.LENGTH_SHORT).show();
                }
            }
            // Example: a first page with persons whose ids are 5, 8 and 9 gives a list of size 5
            // and mBigId 9, and the next pull-up then sends pageIndex 1 with bigId 9. If the first
            // page is empty, the last entry is a placeholder, so the cursor takes that bean's
            // personnelId.
            mBigId = mSignList.get(mSignList.size() - 1).personnelId;
            mSignRcyAdapter.setNewData(mSignList);
        } else {
            // On a non-200 code the list, page and cursor stay unchanged and only resultDesc is
            // shown.
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_query:
                // Trimmed text becomes the filter for this and every later page request, until the
                // next query. An empty field sends an empty name.
                mName = mEdQuery.getText().toString().trim();
                mPageIndex = 0;
                mBigId = null;
                initPeopleData(mPageIndex);
                break;
        }
    }
}
