/*
 * Shows the patrol routes of the current organisation, filtered by name, and returns the one the
 * user taps. initView builds the model and the list, initData sends the search, and onSearchRoute
 * puts the reply into mRouteList and the adapter. Tapping a row hands that route back under
 * ROUTE_TAG with RESULT_CODE and closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolPathSelectAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 巡更路线查询
 */
public class PatrolPathSelectActivity extends BaseActivity implements View.OnClickListener, Patrolmodel.OnSearchRouteListener, BaseQuickAdapter.OnItemClickListener {
    public static final String ROUTE_TAG = "route_tag";
    /**
     * Result code sent together with the chosen route. Closing through the back button sets no
     * result, so the caller gets the default cancel code.
     */
    public static final int RESULT_CODE = 3001;
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.ed_query)
    EditText mEdQuery;
    @InjectView(R.id.bt_query)
    Button mBtQuery;
    @InjectView(R.id.rcy_query)
    RecyclerView mRcyQuery;

    private String mRouteName;
    private Patrolmodel mPatrolmodel;
    private RcyPatrolPathSelectAdapter mPathSelectAdapter;
    /**
     * Last successful search result; onItemClick indexes into it by the tapped position.
     */
    private List<SearchRouteBean.RouteListBean> mRouteList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_select_path;
    }

    /**
     * Loads the routes of the user's current org whose name matches the query field. The query
     * button runs the same request again.
     */
    @Override
    protected void initData() {
        // An empty query field sends an empty routeName.
        mRouteName = mEdQuery.getText().toString().trim();

        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("routeName", mRouteName);
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        // Uses mPatrolmodel, which is created in initView, so initView must run before this.
        mPatrolmodel.searchRoute(params, this);

    }

    @Override
    protected void initView() {
        mTvBackTo.setText("关闭");
        mTvTitle.setText("选择巡更路线");
        // Created here because initData depends on it.
        mPatrolmodel = new Patrolmodel(this);
        initRcyView();
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBtQuery.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        // The adapter is built in initRcyView, so initView must run before this listener is set.
        mPathSelectAdapter.setOnItemClickListener(this);
    }

    private void initRcyView() {
        mRcyQuery.setLayoutManager(new LinearLayoutManager(this));
        mPathSelectAdapter = new RcyPatrolPathSelectAdapter(R.layout.item_rcy_patrol_select_path);
        mRcyQuery.setAdapter(mPathSelectAdapter);
    }

    @Override
    public void onSearchRoute(SearchRouteBean bean) {
        // On failure the previous list and adapter data are kept, and the server message is shown.
        if (bean.resultCode == 200) {
            mRouteList = bean.routeList;
            mPathSelectAdapter.setNewData(mRouteList);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // position is the adapter row, which matches mRouteList because that same list was given
        // to the adapter.
        intent.putExtra(ROUTE_TAG, mRouteList.get(position));
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_query:
                // Re-runs the search with the current query text.
                initData();
                break;
        }

    }
}
