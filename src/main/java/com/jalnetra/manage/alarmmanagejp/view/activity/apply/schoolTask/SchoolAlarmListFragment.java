/*
 * Shows a paged list of school alarms filtered by a status code, with pull-to-refresh and
 * load-more. The status arrives through the fragment arguments and is read in initData, which also
 * builds the SchoolModel. initView builds the refresh layout, the list and its adapter, and
 * onResume needs both to have run. Refresh and resume reset the page index to 0 and replace the
 * list, while load-more advances the page and appends to it. Both paths go through requestData,
 * whose callback fills the alarmList that backs the adapter, and tapping a row opens the alarm
 * detail screen with that row's alarm id.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.RefreshFragment;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolAlarmListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter.SchoolAlarmListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SchoolAlarmListFragment extends RefreshFragment<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean> {

    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecy;
    /**
     * Backing list handed to the adapter; requestData clears or extends it in place and passes the
     * same instance back through setNewData.
     */
    private List<SchoolAlarmListResponse.SchoolAlarmListBean> alarmList;
    private SchoolAlarmListAdapter alarmListAdapter;
    /**
     * Zero-based page number sent with each request; reset to 0 on refresh and resume, raised by
     * one on each load-more.
     */
    private int pageIndex;
    private int status;
    private SchoolModel schoolModel;
    /**
     * Optional filter set through setDeviceId; while null, the deviceId key is left out of the
     * request.
     */
    private String deviceId;

    /**
     * The status given here is sent as searchType on every request, and kept in the arguments for
     * a fragment the system restores. The lint check is suppressed because this fragment takes a
     * constructor argument.
     */
    public SchoolAlarmListFragment() {
    }

    @SuppressLint("ValidFragment")
    public SchoolAlarmListFragment(int status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_recy;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page and drops pages loaded earlier;
        // the two finish calls stop any refresh or load-more indicator left running.
        pageIndex = 0;
        requestData(false);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }

    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    /**
     * Builds the query from status, the current pageIndex, a fixed page size of 10 and, when set,
     * deviceId. In the callback the flag says whether o is the list of beans or an error message
     * string to toast.
     */
    private void requestData(final boolean loadMore){
        JSONObject object = new JSONObject();
        object.put("searchType",status);
        object.put("pageIndex",pageIndex);
        object.put("pageSize",10);
        if(deviceId != null){
            object.put("deviceId",deviceId);
        }
        schoolModel.getAlarmList(object, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean b, Object o) {
                if(b){
                    if(loadMore){
                        List<SchoolAlarmListResponse.SchoolAlarmListBean> newList = (List<SchoolAlarmListResponse.SchoolAlarmListBean>) o;
                        // An empty page leaves the list and adapter untouched; otherwise rows are
                        // appended, so 10 rows followed by a page of 3 gives 13 rows.
                        if(newList.size()>0){
                            alarmList.addAll(newList);
                            alarmListAdapter.setNewData(alarmList);
                        }
                    }else{
                        // A fresh load always resets the adapter, even with no rows, so stale rows
                        // vanish and the empty view can show.
                        alarmList.clear();
                        List<SchoolAlarmListResponse.SchoolAlarmListBean> newList = (List<SchoolAlarmListResponse.SchoolAlarmListBean>) o;
                        if(newList.size()>0){
                            alarmList.addAll(newList);
                        }
                        alarmListAdapter.setNewData(alarmList);
                    }
                }else{
                    ToastUtils.showShort((String) o);
                }
                // Both indicators are stopped on success and failure alike, so a failed request
                // leaves no spinner running.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void upDateRecy(int moveDirection, RecyclerView rv) {
        // Before initView has built the adapter there is nothing to update.
        if (alarmListAdapter == null) {
            return;
        }
        alarmListAdapter.notifyDataSetChanged();
        if (moveDirection == PUSH){
            rv.scrollToPosition(mCurrentList.size() - 1);
        }
    }

    /**
     * Same as the two-argument form, but on PUSH scrolls to the caller's position rather than to
     * the end of mCurrentList.
     */
    protected void upDateRecy(int moveDirection, RecyclerView rv, int position) {
        if (alarmListAdapter == null) {
            return;
        }
        alarmListAdapter.notifyDataSetChanged();
        if (moveDirection == PUSH){
            rv.scrollToPosition(position);
        }
    }

    @Override
    protected void initView() {
        mRefresh = (SmartRefreshLayout) mInflater.findViewById(R.id.fra_recy_refresh);
        mRefresh.setPrimaryColorsId(R.color.blue5);
        mRecy = (RecyclerView) mInflater.findViewById(R.id.fra_recy_recy);
        // Needs mRecy to be found first, because the adapter and its empty view attach to it.
        initBaseAdapter();
    }

    @Override
    protected void initListener() {
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData(){
        // Reads back the status that the one-argument constructor stored in the arguments.
        status = getArguments().getInt("status");
        schoolModel = new SchoolModel(getActivity());
    }

    /**
     * 初始化列表适配器
     */
    private void initBaseAdapter(){
        alarmList = new ArrayList<>();
        alarmListAdapter = new SchoolAlarmListAdapter(getActivity(),alarmList);
        alarmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Looks up the row in alarmList by the clicked position and passes only its alarm
                // id to the detail screen.
                SchoolAlarmListResponse.SchoolAlarmListBean alarmListBean = alarmList.get(i);
                Intent intent = new Intent(getActivity(), SchoolAlarmDetailActivity.class);
                intent.putExtra("alarmId",alarmListBean.getAlarmId());
                startActivity(intent);
            }
        });
        mRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecy.setAdapter(alarmListAdapter);
        // The empty view is attached to the RecyclerView's parent and shows while the adapter has
        // no rows.
        alarmListAdapter.setEmptyView(R.layout.empty_view_school,(ViewGroup) mRecy.getParent());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 0;
        requestData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex = pageIndex+1;
        requestData(true);
    }
}
