/*
 * Shows the alarm messages for the user's current organisation in a pull-to-refresh list, and a
 * row's dispose button opens a video alarm screen for that task. Every load goes through initData,
 * which sends a broadcast, builds the request from stored credentials and org id, and hands it to
 * MsgModel. The reply comes back in alarmMsg, which parses it and swaps the adapter's data. Loads
 * run on creation, on an org-tree pick, on pull-to-refresh and on a new intent. mMessageList holds
 * the last successful list, and item positions index into it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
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
import com.jalnetra.manage.alarmmanagejp.adapter.RcyAlarmmsgAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmMsgBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.model.MsgModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm.VideoAlarmActivity;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class AlarmMsgActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, MsgModel.OnAlarmMsgListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rcy_alarmmsg)
    RecyclerView mRcyAlarmmsg;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;
    private MsgModel mMsgModel;
    private RcyAlarmmsgAdapter mAlarmmsgAdapter;
    private List<AlarmMsgBean.MessageListBean> mMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject so the views exist, and injection must
        // come before initView, which uses them; initView in turn creates the adapter and model
        // that initListener and initData need.
        initContentLayout(R.layout.activity_alarm_msg);
        ButterKnife.inject(this);
        isOpenLeftLayout(true);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean listBean) {
        // The picked entry is not read here; initData takes the org id from
        // SharedPreferencesUtils, so the reload shows whatever org is stored there.
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("首页");
        mTvTitle.setText("报警消息");
        mRefreshLayout.setPrimaryColorsId(R.color.blue5);
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(this));
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();

        // Maps status codes to display labels for the adapter; code 5 has no entry.
        HashMap<Integer, String> map = new HashMap<>();
        map.put(0, "待接收");
        map.put(1, "现场路上");
        map.put(2, "处理中");
        map.put(3, "已完成");
        map.put(4, "未接收完成");
        map.put(6, "派警失败");
        mRcyAlarmmsg.setLayoutManager(new LinearLayoutManager(this));
        mAlarmmsgAdapter = new RcyAlarmmsgAdapter(R.layout.item_rcy_alarmmsg, map);
        // The empty view is inflated against the list's parent so it can show when the adapter has
        // no rows.
        mAlarmmsgAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyAlarmmsg.getParent());
        mRcyAlarmmsg.setAdapter(mAlarmmsgAdapter);

        mMsgModel = new MsgModel(this);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mAlarmmsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.bt_dispose:
                        // Positions index mMessageList, the same list last given to the adapter,
                        // so a row and its data line up.
                        AlarmMsgBean.MessageListBean messageListBean = mMessageList.get(position);
                        Long taskId = messageListBean.taskId;
                        Long taskPersonnelId = messageListBean.taskPersonnelId;
                        Intent intent = new Intent(AlarmMsgActivity.this, VideoAlarmActivity.class);
                        // The conditional mixes an int and a Long, so the extra is stored as a
                        // long; a missing task id becomes -1, e.g. a null taskId gives -1L.
                        intent.putExtra("taskid_tag", taskId == null ? -1 : taskId);
                        intent.putExtra("task_personnelid_tag", taskPersonnelId == null ? -1 : taskPersonnelId);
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
            public void onClick(View v) {
                openLeftLayout();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads when the running activity receives a new intent instead of being recreated.
        initData();
    }

    @Override
    protected void initData() {
        // The broadcast goes out before every request, including refreshes.
        sendBindBroadcast();
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        // The reply arrives in alarmMsg because this activity is passed as the listener.
        mMsgModel.getAlarmMsg(params, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void alarmMsg(String s) {
        // The refresh header is stopped first so that it ends on every path, including empty
        // replies and parse errors.
        mRefreshLayout.finishRefresh();
        if (TextUtils.isEmpty(s)) {
            // An empty reply leaves the current list and adapter unchanged.
            return;
        }
        try {
            AlarmMsgBean alarmMsgBean = JSON.parseObject(s, AlarmMsgBean.class);
            if (alarmMsgBean.resultCode == 200) {
                // Only a 200 result replaces the list; any other code keeps the previous rows and
                // shows resultDesc as a toast.
                mMessageList = alarmMsgBean.messageList;
                if (mMessageList != null && mMessageList.size() > 0) {
                    mAlarmmsgAdapter.setNewData(mMessageList);
                } else {
                    // A null or empty list clears the adapter so the empty view shows.
                    mAlarmmsgAdapter.setNewData(null);
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), alarmMsgBean.resultDesc);
            }
        } catch (Exception e) {
            // Malformed JSON or a mismatched shape ends here with a generic parse-error toast.
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    private void sendBindBroadcast() {
        Intent intent = new Intent();
        intent.setAction("alarm_msg_bing_tag");
        intent.putExtra("bing_visible_tag", "alarmMsg");
        sendBroadcast(intent);
    }
}
