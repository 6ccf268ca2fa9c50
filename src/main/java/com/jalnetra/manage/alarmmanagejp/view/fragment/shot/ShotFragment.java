/*
 * Shows a paged list of shot records for one state in a RecyclerView with pull-to-refresh and
 * load-more. onResume and a pull refresh reset mSmallId and request a page. Load-more sends bigId
 * taken from the last row. The response callback replaces or extends mCurrentList, which is
 * inherited from RefreshFragment and shared with the adapter. It then recomputes the boundary ids
 * and tells the adapter to redraw. The state sent with each request comes from the arguments,
 * which initData reads.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment.shot;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.SessionAdapter;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.base.RefreshFragment;
import com.jalnetra.manage.alarmmanagejp.bean.shot.ShotListBean;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * type, sent as "state", reaches this fragment only through this constructor, and through its
 * arguments when the system restores the fragment.
 */
@SuppressLint("ValidFragment")
public class ShotFragment extends RefreshFragment<ShotListBean.ShotBean> {

    /**
     * Id of the last row in mCurrentList, sent as bigId on a load-more only when above zero.
     */
    private long mBigId;
    /**
     * Id of the first row, sent as smallId on a pull only when above zero; onResume and onRefresh
     * set it to 0 before each pull.
     */
    private long mSmallId;

    /**
     * The system re-creates fragments through the no-argument constructor, so type then comes from
     * the restored arguments.
     */
    public ShotFragment() {
    }

    @SuppressLint("ValidFragment")
    public ShotFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    private SessionAdapter sessionAdapter;
    private int type;
    private ShotModel mShotModel;
    private RecyclerView mRecy;
    private SmartRefreshLayout mRefresh;


    @Override
    public void onResume() {
        super.onResume();
        mSmallId = 0;
        httpDate(PULL);
    }


    private void httpDate(final int httpStyle) {
        HttpParams params = new HttpParams();

        // Pages hold up to 20 rows.
        params.put("pageSize", 20);
        params.put("state", type);

        if (httpStyle == PULL && mSmallId > 0) {
            params.put("smallId", mSmallId);
        } else if (httpStyle == PUSH && mBigId > 0) {
            params.put("bigId", mBigId);
        }
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent() + "");

        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getActivity()));


        mShotModel.list(params, new OnCallbackBean() {
            @Override
            public void callback(String response, int postion) {
                super.callback(response, postion);
                // The refresh header or footer is closed before the empty check, so it also stops
                // when the response is empty.
                if (mRefresh != null) {
                    mRefresh.closeHeaderOrFooter();
                }
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                ShotListBean shotListBean = JSON.parseObject(response, ShotListBean.class);
                int pos = 0;
                if (httpStyle == PULL) {
                    // A pull that returns no rows keeps the current rows and ids.
                    if (shotListBean.getShot().size() > 0) {
                        mCurrentList.clear();
                        mCurrentList.addAll(0, shotListBean.getShot());
                        mBigId = mCurrentList.get(mCurrentList.size() - 1).getId();
                        mSmallId = mCurrentList.get(0).getId();
                    }
                } else {
                    // pos is the index of the first appended row: with 20 rows loaded and 20 more
                    // arriving, pos is 20 and the list scrolls there.
                    pos = mCurrentList.size();
                    mCurrentList.addAll(shotListBean.getShot());
                    // an empty page on an empty list leaves nothing to take the ids from
                    if (mCurrentList.size() > 0) {
                        mBigId = mCurrentList.get(mCurrentList.size() - 1).getId();
                        mSmallId = mCurrentList.get(0).getId();
                    }
                }

                upDateRecy(httpStyle, mRecy, pos);
            }

            @Override
            public void onError(String response, int postion) {
                super.onError(response, postion);
                if (mRefresh != null) {
                    mRefresh.closeHeaderOrFooter();
                }
            }
        });
    }


    @Override
    protected void upDateRecy(int httpStop, RecyclerView recyclerView) {
        // Returns quietly if the adapter does not exist yet.
        if (sessionAdapter == null) return;
        sessionAdapter.notifyDataSetChanged();
        if (httpStop == PUSH) {
            recyclerView.scrollToPosition(mCurrentList.size() - 1);
        }

    }
    protected void upDateRecy(int httpStop, RecyclerView recyclerView, int pos) {
        if (sessionAdapter == null) return;
        sessionAdapter.notifyDataSetChanged();
        if (httpStop == PUSH) {
            recyclerView.scrollToPosition(pos);
        }

    }

    @Override
    protected void initData() {
        // Needs arguments holding "type", as set by the int constructor or restored by the system.
        type = getArguments().getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_recy;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // httpStype is kept in the base class; mSmallId is reset so the pull sends no smallId.
        httpStype = PULL;
        mSmallId = 0;

        httpDate(PULL);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        httpStype = PUSH;
        httpDate(PUSH);
    }

    @Override
    protected void initView() {
        // The model must exist before onResume calls httpDate.
        mShotModel = new ShotModel(getActivity());

        mRefresh = mInflater.findViewById(R.id.fra_recy_refresh);
        mRefresh.setPrimaryColorsId(R.color.blue5);
        mRecy = mInflater.findViewById(R.id.fra_recy_recy);
        initBaseAdapter();

    }

    @Override
    protected void initListener() {
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
    }


    private void initBaseAdapter() {
        // The adapter holds mCurrentList itself, so changes made in the callback appear after
        // notifyDataSetChanged.
        sessionAdapter = new SessionAdapter(getActivity(),mCurrentList);
        mRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecy.setAdapter(sessionAdapter);

    }


}
