/*
 * Shows the school tasks that have one status, reloading them through SchoolModel each time the
 * fragment resumes. The request body is built in one of two ways: in single-project mode it holds
 * only projectId, and otherwise it holds the filter JSON saved in shared preferences. Status is
 * added to the body in both cases. A successful reply replaces the contents of the list the
 * adapter shows, and a failed one shows its message as a toast. Tapping a row opens
 * SchoolTaskDetailActivity for that task. The fetch uses schoolModel and taskList, so initView and
 * initData must have run before the first onResume.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.RefreshFragment;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter.SchoolTaskListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolTaskListFragment extends RefreshFragment<SchoolTaskListResponse.SchoolTaskListBean>{

    private RecyclerView taskRecyclerView;

    private SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built on this same list instance, so a reload clears and refills it in place
     * instead of replacing it. That keeps click positions aligned with the rows on screen.
     */
    private List<SchoolTaskListResponse.SchoolTaskListBean> taskList;

    private SchoolTaskListAdapter taskListAdapter;

    /**
     * Set by the constructor and read again from the arguments in initData, then sent as "status"
     * with every request.
     */
    private int status;


    private SchoolModel schoolModel;


    //是否显示单个工单
    private boolean showSingleProject = false;
    //项目id。只有当只显示单独项目的时候才用，其余都用过滤项过滤就ok了
    private long projectId = 0;
    /**
     * The status given here is sent with every request, and kept in the arguments for a fragment
     * the system restores. A fragment constructor that takes an argument is why the lint check is
     * suppressed.
     */
    public SchoolTaskListFragment(){
    }

    @SuppressLint("ValidFragment")
    public SchoolTaskListFragment(int status){
        super();
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Because of this fetch, returning from the detail screen or the filter screen reloads the
        // list.
        requestTaskList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_recy;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) mInflater.findViewById(R.id.fra_recy_refresh);
        refreshLayout.setPrimaryColorsId(R.color.blue5);
        taskRecyclerView = (RecyclerView)mInflater.findViewById(R.id.fra_recy_recy);

        taskList = new ArrayList<>();

        taskRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskListAdapter = new SchoolTaskListAdapter(getActivity(),R.layout.item_rey_task_list,taskList);

        taskListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolTaskListResponse.SchoolTaskListBean bean = taskList.get(position);
                Intent intent = new Intent(getActivity(),SchoolTaskDetailActivity.class);
                // Only taskPersonId is passed; the detail screen loads the rest itself.
                intent.putExtra("taskPersonId",bean.getTaskPersonId());

                startActivityForResult(intent,999);


            }
        });
        taskRecyclerView.setAdapter(taskListAdapter);

        // The empty view is added to the recycler's parent and appears whenever taskList has no
        // rows.
        taskListAdapter.setEmptyView(R.layout.empty_view_school,(ViewGroup)taskRecyclerView.getParent());
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Pull-to-refresh and load-more are both switched off, which is why onRefresh and
        // onLoadMore are empty. The list reloads only through onResume and
        // setShowSingleProjectAndProjectId.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);


    }

    @Override
    protected void initListener() {



    }

    @Override
    protected void initData() {

        // Reading the value back from the arguments keeps the status when the system recreates the
        // fragment through the no-argument constructor.
        status = getArguments().getInt("status");
        schoolModel = new SchoolModel(getActivity());

    }

    /**
     * A fragment already resumed fetches again at once; others fetch when they resume. While
     * single-project mode is on, the saved filters are ignored and only projectId and status are
     * sent.
     */
    public void setShowSingleProjectAndProjectId(boolean isShowSigle,long projectId){

        this.showSingleProject = isShowSigle;
        this.projectId = projectId;
        if (isResumed()) requestTaskList();
    }

    private void requestTaskList(){

        JSONObject jsonObject;
        if (showSingleProject){
            jsonObject = new JSONObject();

            jsonObject.put("projectId",projectId);
        }else {
            String jsonStr = SharedPreferencesUtils.getInstant().getTaskFilterSetting();
            // parseObject returns null for a null or empty string, so with no saved filter the
            // request starts from an empty object.
            jsonObject = JSON.parseObject(jsonStr);
            if (jsonObject == null){
                jsonObject = new JSONObject();
            }
        }
        // Status is put last, so it overrides any "status" key carried in the saved filter.
        jsonObject.put("status",status);

        schoolModel.getSchoolTaskList(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object object) {

                if (isSuccess){

                    // The list is cleared only on success, so a failed request leaves the previous
                    // rows on screen.
                    taskList.clear();
                    // On success the model passes the list of tasks; on failure it passes a
                    // message string, which the else branch casts.
                    List<SchoolTaskListResponse.SchoolTaskListBean> list = (List<SchoolTaskListResponse.SchoolTaskListBean>) object;
                    taskList.addAll(list);
                    taskListAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showShort((String)object);
                }
            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}
