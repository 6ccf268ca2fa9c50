/*
 * Shows a paged list of tasks that the server returns for state "2", and reloads it from the first
 * page each time the fragment resumes once its view exists. A header pull clears the list and
 * fetches page 0 again, and a footer pull asks for the next page. Each response arrives in
 * taskList, which appends to the shared mTaskList and hands that same list back to the adapter.
 * Tapping a row opens VideoAlarmActivity with that row's task id and personnel id, plus a marker
 * extra stored under ALARM_PROCESSED_TAG.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyAlarmAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.TastListBean;
import com.jalnetra.manage.alarmmanagejp.model.AlarmModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm.VideoAlarmActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.jalnetra.manage.alarmmanagejp.view.widget.PullToRefreshView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class AlarmProcessedFragment extends Fragment implements AlarmModel.OnTaskListListener {


    public static final String ALARM_PROCESSED_TAG = "alarm_processed_tag";
    /**
     * Backing list for the adapter. It is handed over through setNewData, so adapter positions
     * index straight into it.
     */
    private List<TastListBean.TaskListBean> mTaskList = new ArrayList<>();
    /**
     * Page requested most recently. It is reset to 0 on every reload and raised by one on each
     * footer pull.
     */
    private int mPageIndex = 0;
    /**
     * Holds the taskId of the last loaded row after each response, and is set to null whenever the
     * list is reset.
     */
    private Long mBigId;
    /**
     * Set only after the view and model exist, so any lazyLoad call before that does nothing.
     */
    private boolean isPrepared;
    private View mInflate;
    private PullToRefreshView mPrvAlarm;
    private RecyclerView mRcyAlarm;
    private RcyAlarmAdapter mRcyAlarmAdapter;
    private AlarmModel mAlarmModel;
    private Context mContext;

    public static AlarmProcessedFragment newInstance() {
        AlarmProcessedFragment fragment = new AlarmProcessedFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once, and later calls return the cached view without
        // creating a new model or listeners.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_alarm, container, false);
            mContext = getActivity().getApplicationContext();
            mAlarmModel = new AlarmModel(getActivity());
            initView(mInflate);
            initListener();
            isPrepared = true;
        }
        return mInflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded pages and reloads page 0.
        lazyLoad();
    }

    private void initView(View mInflate) {
        mPrvAlarm = (PullToRefreshView) mInflate.findViewById(R.id.prv_alarm);
        mRcyAlarm = (RecyclerView) mInflate.findViewById(R.id.rcy_alarm);
        mRcyAlarm.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRcyAlarm.addItemDecoration(new DividerItemDecoration(getActivity(),
                0, R.drawable.divider_rcy_shape));
        mRcyAlarmAdapter = new RcyAlarmAdapter(R.layout.item_rcy_alarm);
        mRcyAlarmAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyAlarm.getParent());
        mRcyAlarm.setAdapter(mRcyAlarmAdapter);
    }

    private void initListener() {
        mPrvAlarm.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Reset to the first page and clear the visible rows before fetching, so page 0
                // replaces the list instead of being appended to it.
                mPageIndex = 0;
                mBigId = null;
                mTaskList.clear();
                mRcyAlarmAdapter.notifyDataSetChanged();
                initData(mPageIndex);
            }
        });
        mPrvAlarm.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The index is raised before the request. For example, after pages 0 and 1 have
                // loaded, the next footer pull asks for page 2.
                ++mPageIndex;
                initData(mPageIndex);
            }
        });
        mRcyAlarmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                Intent intent = new Intent(mContext, VideoAlarmActivity.class);
                intent.putExtra(ALARM_PROCESSED_TAG,"alarmProcessedTag");
                // position is valid for mTaskList because the adapter shows that same list.
                intent.putExtra("taskid_tag",mTaskList.get(position).taskId);
                intent.putExtra("task_personnelid_tag",mTaskList.get(position).taskPersonnelId);
                startActivity(intent);
            }
        });
    }

    public void lazyLoad() {
        if (!isPrepared) {
            return;
        }
        mPageIndex = 0;
        mBigId = null;
        mTaskList.clear();
        mRcyAlarmAdapter.notifyDataSetChanged();
        initData(mPageIndex);
    }


    /**
     * Sends the access token, the TokenUtils token, the fixed state "2" and the page index as a
     * string, and names this fragment as the listener for the result.
     */
    public void initData(int pageIndex) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(mContext));
        httpParams.put("state", "2");
        httpParams.put("pageIndex", String.valueOf(pageIndex));
        mAlarmModel.getTastList(httpParams, this);
    }

    @Override
    public void taskList(TastListBean result) {
        // Both refresh indicators are stopped before the null check, so even a null result ends
        // the spinner.
        mPrvAlarm.onFooterRefreshComplete();
        mPrvAlarm.onHeaderRefreshComplete();
        if (result == null) {
            return;
        }
        List<TastListBean.TaskListBean> taskListBeanList = result.taskList;

        if (taskListBeanList != null && taskListBeanList.size() > 0) {

            mTaskList.addAll(taskListBeanList);
        } else {
            // An empty result on a later page shows a short toast and leaves the list unchanged.
            // For example, if page 0 returned 10 rows and page 1 returns none, the 10 rows stay.
            if (mPageIndex != 0) {
                ToastUtils.showShortToast(mContext, "暂无更多");
            }
        }
        if (mTaskList.size() > 0) {
            mBigId = mTaskList.get(mTaskList.size() - 1).taskId;
        }

        // Rebinds the adapter to the accumulated list after every response, whether or not it
        // grew.
        mRcyAlarmAdapter.setNewData(mTaskList);

    }

}
