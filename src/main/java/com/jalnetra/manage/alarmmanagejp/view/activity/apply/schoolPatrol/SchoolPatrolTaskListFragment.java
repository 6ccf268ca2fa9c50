/*
 * Shows one page-by-page list of patrol tasks filtered by a status code, inside a pull-to-refresh
 * layout. The status comes from the constructor and is read back from the arguments in initData,
 * so a fragment the system recreates gets the same filter. onResume and onRefresh reset pageIndex
 * to 0 and replace the list, while onLoadMore raises pageIndex and appends to it. Each request
 * goes through SchoolModel with a page size of 10, and its callback updates patrolTaskList, which
 * backs the adapter, then stops both refresh indicators. Tapping a task opens
 * SchoolPatrolTaskDetailActivity with that task's id.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.RefreshFragment;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.adapter.SchoolPatrolTaskListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced for the status constructor; the empty constructor below is the one the system
 * can use to recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class SchoolPatrolTaskListFragment extends RefreshFragment<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean> {

    private int status;

    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecy;

    private List<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean> patrolTaskList;
    private SchoolPatrolTaskListAdapter patrolTaskListAdapter;


    /**
     * Zero-based page number sent with each request; for example, after the first page two
     * load-more pulls ask for pages 1 and 2.
     */
    private int pageIndex;

    private SchoolModel schoolModel;

    public SchoolPatrolTaskListFragment(){
    }

    @SuppressLint("ValidFragment")
    public SchoolPatrolTaskListFragment(int status){
        // status is sent as the request's filter: 1 is pending, 2 is in progress and 3 is done.
        // It is kept in the arguments too, so a fragment the system restores has it again.
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes it reloads from page 0, so returning from the detail
        // screen shows fresh data.
        pageIndex = 0;
        requestData(false);
        // Stops any indicator still running; the request callback stops them again when the reply
        // arrives.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();

    }

    private void requestData(final boolean isLoadMore) {
        JSONObject data = new JSONObject();
        data.put("status",status);//状态（ 1:待执行  2:执行中  3:完成）（非必填）
        data.put("pageIndex",pageIndex);//	当前页 Number （非必填）
        data.put("pageSize",10);//	每页显示记录数 Number （非必填）
        schoolModel.getSchoolPatrolTaskList(data, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isOk, Object object) {
                if(isOk){
                    // A load-more reply is appended, and an empty page leaves the shown list as it
                    // was.
                    if (isLoadMore){
                        List<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean> tmpList = (List<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean>) object;
                        if(tmpList.size()>0){
                            patrolTaskList.addAll(tmpList);
                            patrolTaskListAdapter.setNewData(patrolTaskList);
                        }
                    }else {
                        // A first-page reply replaces the list, so an empty reply leaves the list
                        // empty.
                        patrolTaskList.clear();
                        List<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean> tmpList = (List<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean>) object;
                        if(tmpList.size()>0){
                            patrolTaskList.addAll(tmpList);
                        }
                        patrolTaskListAdapter.setNewData(patrolTaskList);
                    }
                }else{
                    // On failure the model passes a message string, which is shown as a toast.
                    String respMsg = (String) object;
                    ToastUtils.showShortToast(getActivity(),respMsg);
                }
                // Both indicators stop whether the request succeeded or not, so neither spinner
                // stays stuck.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void upDateRecy(int type, RecyclerView recyclerView) {
        // The adapter is created in initView, so a call made before that does nothing.
        if (patrolTaskListAdapter == null) {
            return;
        }
        patrolTaskListAdapter.notifyDataSetChanged();
        // PUSH also scrolls to the last item. Other types only redraw.
        if (type == PUSH) {
            // Example: with 5 items in mCurrentList this scrolls to position 4.
            recyclerView.scrollToPosition(mCurrentList.size() - 1);
        }
    }

    protected void upDateRecy(int type, RecyclerView recyclerView, int position) {
        if (patrolTaskListAdapter == null) {
            return;
        }
        patrolTaskListAdapter.notifyDataSetChanged();
        // PUSH also scrolls to the given position.
        if (type == PUSH) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 0;
        requestData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageIndex++;
        requestData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_recy;
    }

    @Override
    protected void initView() {
        mRefresh = (SmartRefreshLayout) mInflater.findViewById(R.id.fra_recy_refresh);
        mRefresh.setPrimaryColorsId(R.color.blue5);
        mRecy = (RecyclerView) mInflater.findViewById(R.id.fra_recy_recy);
        initBaseAdapter();
    }

    @Override
    protected void initListener() {
        // The fragment serves as the listener for both gestures, so onRefresh and onLoadMore below
        // receive them.
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // status is restored from the arguments here, so a fragment built with the empty
        // constructor must have been given arguments before initData runs.
        status = getArguments().getInt("status");
        schoolModel = new SchoolModel(getActivity());
    }
    private void initBaseAdapter() {
        patrolTaskList = new ArrayList<>();
        patrolTaskListAdapter = new SchoolPatrolTaskListAdapter(getActivity(),patrolTaskList);
        patrolTaskListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes patrolTaskList, the list the adapter was built with; only the
                // task id is passed to the detail screen.
                SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean bean = patrolTaskList.get(position);
                Intent intent = new Intent(getActivity(),SchoolPatrolTaskDetailActivity.class);
                intent.putExtra("taskId",bean.getTaskId());
                startActivity(intent);
            }
        });
        mRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecy.setAdapter(patrolTaskListAdapter);
    }

}
