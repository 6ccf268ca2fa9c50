/*
 * Lets the user choose which patrol points belong to a route. The points already chosen arrive as
 * a list extra, and every point of the current org is fetched through Patrolmodel.searchPoint. Two
 * five-column grids show the chosen points and the remaining candidates. A tap on an item moves it
 * between mPointList and mAllPointList, and submit hands the chosen list back to the caller.
 * initListener uses the adapters created in initView, and initData uses mPatrolmodel and type from
 * it, so initView must run first.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcySelectPointAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolListBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择巡更点
 */

public class AddRoutePointActivity extends BaseActivity implements View.OnClickListener, Patrolmodel.OnSearchPointListener {


    /**
     * The caller must check for this custom code, not RESULT_OK, to know that the points were
     * confirmed.
     */
    public static final int THE_RESULT_CODE = 1333;
    /**
     * The same key carries the chosen list in, from the starting intent, and back out, in the
     * result intent.
     */
    public static final String POINT_LIST_TAG = "point_list_tag";
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_submit)
    TextView mTvSubmit;
    @InjectView(R.id.rcy_select)
    RecyclerView mRcySelect;
    @InjectView(R.id.rcy_alle)
    RecyclerView mRcyAlle;
    private Context mContext;
    /**
     * The chosen points. This list must stay an ArrayList, because submit casts it to one when
     * putting it in the result.
     */
    private List<SearchRouteBean.RouteListBean.PointListBean> mPointList;
    private RcySelectPointAdapter mSelectAdapter;
    private RcySelectPointAdapter mAllAdapter;
    /**
     * Candidate points that are not chosen. The same list object is handed to mAllAdapter on every
     * change.
     */
    private List<SearchRouteBean.RouteListBean.PointListBean> mAllPointList = new ArrayList<>();
    private Patrolmodel mPatrolmodel;
    /**
     * This default is overwritten by getStringExtra in initView, which yields null when the caller
     * sent no "PointType".
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_route_point;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("取消");
        mTvTitle.setText("选择巡更点");
        mContext = getApplicationContext();

        // getParcelableArrayListExtra returns null when the extra is missing, hence the fallback
        // to an empty list below.
        mPointList = getIntent().getParcelableArrayListExtra(POINT_LIST_TAG);
        type = getIntent().getStringExtra("PointType");

        if (null == mPointList) {
            mPointList = new ArrayList<>();
        }
        mPatrolmodel = new Patrolmodel(this);

        initRcyView();
    }

    private void initRcyView() {
        mRcySelect.setLayoutManager(new GridLayoutManager(mContext, 5));
        mSelectAdapter = new RcySelectPointAdapter(R.layout.item_rcy_change_point);
        mRcySelect.setAdapter(mSelectAdapter);

        mRcyAlle.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAllAdapter = new RcySelectPointAdapter(R.layout.item_rcy_change_point);
        mRcyAlle.setAdapter(mAllAdapter);
        // Only the chosen grid is filled here. The candidate grid stays empty until
        // onSearchPointListener receives the server's points.
        mSelectAdapter.setNewData(mPointList);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        mSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                deleteSelect(i);
            }
        });

        mAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                addSelect(i);
            }
        });
    }

    @Override
    protected void initData() {

        HttpParams httpParams = new HttpParams();

        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        httpParams.put("type", type);
        // This activity is passed as the listener, so the server's point list comes back through
        // onSearchPointListener.
        mPatrolmodel.searchPoint(httpParams, this);
    }

    @Override
    public void onSearchPointListener(PatrolListBean patrolListBean) {

        List<PatrolListBean.PointListBean> pointList = patrolListBean.pointList;
        // When the response has no points, mAllPointList keeps its current contents and is simply
        // set on the adapter again.
        if (pointList != null && pointList.size() > 0) {
            mAllPointList.clear();
            // 遍历所有巡更点，查看是否是已选点位，
            for (PatrolListBean.PointListBean pointListBean : pointList) {
                boolean isSelect = false;
                if (mPointList != null && mPointList.size() > 0) {
                    for (SearchRouteBean.RouteListBean.PointListBean selectPointBean : mPointList) {
                        // Points are matched by pointId alone. Example: chosen ids {3, 7} and
                        // server ids 3, 5, 7 leave only point 5 as a candidate.
                        if (pointListBean.pointId == selectPointBean.pointId) {// 已经是选中
                            isSelect = true;
                            break;
                        }
                    }
                }
                if (!isSelect) {
                    // Each server point is converted to the chosen list's bean type, keeping only
                    // id and name, so items can move freely between the two lists.
                    mAllPointList.add(new SearchRouteBean.RouteListBean.PointListBean(pointListBean.pointId, pointListBean.pointName));
                }
            }
        }

        mAllAdapter.setNewData(mAllPointList);
    }

    // 删除选择
    private void deleteSelect(int positon) {
        // At least one point must stay chosen, so with a single item left the tap only shows a
        // toast.
        if (mPointList.size() == 1) {
            ToastUtils.showShortToast(mContext, "请至少保留一个巡更点");
            return;
        }

        // The item is read before it is removed so that index positon still refers to it. It is
        // appended at the end of the candidates.
        mAllPointList.add(mPointList.get(positon));
        mPointList.remove(positon);
        mSelectAdapter.setNewData(mPointList);
        mAllAdapter.setNewData(mAllPointList);
    }

    // 增加选择
    private void addSelect(int positon) {
        // No upper limit applies. Points are appended in tap order, so the order of the returned
        // list follows the order of the taps.
        mPointList.add(mAllPointList.get(positon));
        mAllPointList.remove(positon);
        mSelectAdapter.setNewData(mPointList);
        mAllAdapter.setNewData(mAllPointList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Going back returns no result data, so the caller keeps its previous list.
                this.finish();
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    // 提交
    private void submit() {
        Intent intent = new Intent();
        // The cast holds because mPointList is either the list from the intent or a new ArrayList.
        intent.putParcelableArrayListExtra(POINT_LIST_TAG, (ArrayList<? extends Parcelable>) mPointList);
        this.setResult(THE_RESULT_CODE, intent);
        this.finish();
    }
}
