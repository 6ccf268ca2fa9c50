/*
 * Shows the patrol mission messages for the user's current organisation in a pull-to-refresh list,
 * with a side drawer for choosing an organisation. Every load goes through initData, which
 * announces this page by broadcast and then asks MsgModel for the messages. The reply comes back
 * in onMissionMsg, which parses it and refills the adapter. A load is triggered on create, on
 * pull-down, on a new intent, on an organisation tree click and on an UPDATE_PATROL_MSG_TAG
 * broadcast. mMessageList keeps the last list that was shown so that item clicks can map a row
 * position back to its mission id.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolmsgAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.MissionMsgBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.model.MsgModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 巡更推送列表页面
 */
public class PatrolMsgActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, MsgModel.OnMissionMsgListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rcy_patrolmsg)
    RecyclerView mRcyPatrolmsg;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;
    private RcyPatrolmsgAdapter mPatrolmsgAdapter;
    private MsgModel mMsgModel;
    /**
     * The same list that was last passed to the adapter, so row positions index it directly. It is
     * only replaced when a response has resultCode 200.
     */
    private List<MissionMsgBean.MessageListBean> mMessageList;
    private UpdatePatrolReceiver mUpdatePatrolReceiver;
    /**
     * Broadcasting this action while the page is open makes UpdatePatrolReceiver reload the list.
     */
    public static final String UPDATE_PATROL_MSG_TAG = "update_patrol_msg_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_patrol_msg);
        // Must come after initContentLayout so the views exist. initView must run before
        // initListener, because initListener attaches to the adapter that initView creates.
        ButterKnife.inject(this);
        isOpenLeftLayout(true);
        initView();
        initListener();
        initData();
    }

    /**
     * Reloads after an organisation is picked in the drawer. initData reads the organisation id
     * from SharedPreferencesUtils at call time.
     */
    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean orgListBean) {
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("首页");
        mTvTitle.setText("巡更消息");
        mRefreshLayout.setPrimaryColorsId(R.color.blue5);
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(this));
        mRcyPatrolmsg.setLayoutManager(new LinearLayoutManager(this));
        mPatrolmsgAdapter = new RcyPatrolmsgAdapter(R.layout.item_rcy_patrolmsg);
        // The empty view is attached to the RecyclerView's parent and appears whenever the adapter
        // holds no items, including after setNewData(null).
        mPatrolmsgAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyPatrolmsg.getParent());
        mRcyPatrolmsg.setAdapter(mPatrolmsgAdapter);
        mMsgModel = new MsgModel(this);
        mUpdatePatrolReceiver = new UpdatePatrolReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_PATROL_MSG_TAG);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // receiver outlives the activity.
        registerReceiver(mUpdatePatrolReceiver, intentFilter);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mPatrolmsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_details:
                        Intent intent = new Intent(PatrolMsgActivity.this, PatrolTaskListActivity.class);
                        // The position indexes mMessageList. For example, tapping the details area
                        // of the third row opens the task list for the missionId of
                        // mMessageList.get(2).
                        intent.putExtra("patroltask_missionid", mMessageList.get(position).missionId);
                        startActivity(intent);
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLeftLayout();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Bringing an existing instance to the front, for example from a new intent, refreshes the
        // list instead of showing stale data.
        initData();
    }

    @Override
    protected void initData() {
        //广播当前可见的消息页面
        sendBindBroadcast();
        // Sends the stored access token, the token string from TokenUtils, and the current
        // organisation id converted to a decimal string.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mMsgModel.getMissionMsg(params, this);
    }

    @Override
    public void onMissionMsg(String json) {
        // Called before any check, so the refresh header stops on an empty, failed or unparseable
        // reply as well.
        mRefreshLayout.finishRefresh();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            MissionMsgBean missionMsgBean = JSON.parseObject(json, MissionMsgBean.class);
            // 200 is the success code. Any other code shows the server's resultDesc and leaves the
            // current list untouched.
            if (missionMsgBean.resultCode == 200) {
                mMessageList = missionMsgBean.messageList;
                if (mMessageList != null && mMessageList.size() > 0) {
                    mPatrolmsgAdapter.setNewData(mMessageList);
                } else {
                    // A null or empty messageList clears the adapter so the empty view appears.
                    mPatrolmsgAdapter.setNewData(null);
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), missionMsgBean.resultDesc);
            }

        } catch (Exception e) {
            // Any parse or access exception lands here and is reported with a generic parse-error
            // toast.
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch keeps onDestroy from crashing in that case.
            unregisterReceiver(mUpdatePatrolReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent at the start of every load, carrying the action patrol_msg_bing_tag and the extra
     * bing_visible_tag set to patrolMsg.
     */
    private void sendBindBroadcast() {
        Intent intent = new Intent();
        intent.setAction("patrol_msg_bing_tag");
        intent.putExtra("bing_visible_tag", "patrolMsg");
        sendBroadcast(intent);
    }

    /**
     * An inner, non-static class, so it can call the enclosing activity's initData. The action
     * check ignores any other intent delivered to it.
     */
    class UpdatePatrolReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UPDATE_PATROL_MSG_TAG.equals(intent.getAction())) {
                initData();
            }
        }
    }

}
