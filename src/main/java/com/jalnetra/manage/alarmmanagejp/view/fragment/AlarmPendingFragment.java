/*
 * Lists alarm tasks whose state parameter is "1" in a pull-to-refresh list and opens
 * VideoAlarmActivity for a tapped task. After onCreateView builds the view once and sets
 * isPrepared, every onResume calls lazyLoad, which clears the list and reloads from page 0.
 * Pulling down does the same reset, pulling up asks for the next page, and each request carries
 * the taskId of the last loaded task as bigId. taskList appends each returned page to mTaskList
 * and hands that list to the adapter.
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

/**
 * 待执行
 * A simple {@link Fragment} subclass.
 */
public class AlarmPendingFragment extends Fragment implements AlarmModel.OnTaskListListener {

    private View mInflate;
    private RecyclerView mRcyAlarm;
    private PullToRefreshView mPrvAlarm;
    private AlarmModel mAlarmModel;
    private RcyAlarmAdapter mRcyAlarmAdapter;
    /**
     * All loaded pages in order. Clicks read the tapped task from it, so it has to mirror the
     * adapter's data.
     */
    private List<TastListBean.TaskListBean> mTaskList = new ArrayList<>();
    /**
     * Page number sent with the next request. lazyLoad and pull-down reset it to 0.
     */
    private int mPageIndex = 0;
    /**
     * taskId of the last loaded task, sent as bigId. It is null before the first page of each
     * reload.
     */
    private Long mBigId;
    private Context mContext;

    public static AlarmPendingFragment newInstance() {
        AlarmPendingFragment fragment = new AlarmPendingFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, model and listeners are built once and reused. The first load comes from
        // onResume, so page 0 is requested once.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_alarm, container, false);
            mContext = getActivity().getApplicationContext();
            //请求数据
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
        // Every resume clears the shown tasks and fetches them again from page 0, so tasks loaded
        // before leaving the screen are dropped and requested anew.
        lazyLoad();
    }

    private void initView(View inflate) {
        mPrvAlarm = (PullToRefreshView) inflate.findViewById(R.id.prv_alarm);
        mRcyAlarm = (RecyclerView) inflate.findViewById(R.id.rcy_alarm);

        //recycleview 不能竖向滑动
        mRcyAlarm.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 设置分割线
        mRcyAlarm.addItemDecoration(new DividerItemDecoration(getActivity(), 0, R.drawable.divider_rcy_shape));
        mRcyAlarmAdapter = new RcyAlarmAdapter(R.layout.item_rcy_alarm);
        // The empty view shows whenever the adapter holds no tasks, for example right after a
        // reload clears the list.
        mRcyAlarmAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyAlarm.getParent());
        mRcyAlarm.setAdapter(mRcyAlarmAdapter);
    }

    private void initListener() {
        mPrvAlarm.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // A pull-down resets the page, bigId and list, redraws the empty list, then
                // requests page 0.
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
                // A pull-up requests the next page. The index advances even if the previous page
                // was empty.
                mPageIndex++;
                initData(mPageIndex);
            }
        });

        mRcyAlarmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's task id and personnel id go to VideoAlarmActivity as extras.
                Intent intent = new Intent(mContext, VideoAlarmActivity.class);
                intent.putExtra("taskid_tag", mTaskList.get(position).taskId);
                intent.putExtra("task_personnelid_tag", mTaskList.get(position).taskPersonnelId);
                startActivity(intent);
            }
        });
    }

    public void lazyLoad() {
        // Before onCreateView has run there is no adapter or model, so the reload is skipped.
        if (isPrepared) {
            //数据从头开始请求
            mPageIndex = 0;
            mBigId = null;

            mTaskList.clear();
            // Redraws the list as empty at once, before the new first page arrives.
            mRcyAlarmAdapter.notifyDataSetChanged();
            initData(mPageIndex);
        }

    }

    public void initData(int pageIndex) {
        // Every request sends the stored access token and a token string. bigId is added only once
        // a task is loaded.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        if (mBigId != null) {
            params.put("bigId", String.valueOf(mBigId));
        }
        // The value "1" selects which tasks this list shows.
        params.put("state", "1");
        params.put("pageIndex", String.valueOf(pageIndex));
        mAlarmModel.getTastList(params, this);
    }

    @Override
    public void taskList(TastListBean bean) {
        // Both indicators stop before the null check, so a null response still ends the spinner.
        mPrvAlarm.onFooterRefreshComplete();
        mPrvAlarm.onHeaderRefreshComplete();
        if (bean == null) {
            return;
        }

        List<TastListBean.TaskListBean> taskList = bean.taskList;
        if (taskList != null && taskList.size() > 0) {
            mTaskList.addAll(taskList);
        } else {
            // The toast appears only for later pages. An empty first page leaves the empty view
            // instead.
            if (mPageIndex != 0) {
                ToastUtils.showShortToast(mContext, "暂无更多");
            }
        }

        if (mTaskList.size() > 0) {
            // Example: with 15 tasks loaded, bigId becomes the taskId of the 15th, the last one
            // appended.
            mBigId = mTaskList.get(mTaskList.size() - 1).taskId;
        }
        // The same list object is passed every time, so the adapter shows all pages loaded since
        // the last reset.
        mRcyAlarmAdapter.setNewData(mTaskList);
    }

    /**
     * Becomes true in onCreateView and gates lazyLoad.
     */
    private boolean isPrepared = false;
}
