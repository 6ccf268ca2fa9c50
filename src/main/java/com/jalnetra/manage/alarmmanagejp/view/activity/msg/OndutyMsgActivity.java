/*
 * Lists duty messages for the user's current organisation, with pull-to-refresh, an organisation
 * tree in a side drawer, and a button that opens one of two sign-in screens. onCreate sets the
 * drawer content and binds views, then runs initView, initListener and initData in that order,
 * because the listeners need the adapter built in initView. initData requests the messages through
 * MsgModel, and ondutyMsg parses the JSON reply into mMessageList and the adapter. Refresh
 * gestures, tree clicks, new intents and the update broadcast from OndutyDetailsActivity all
 * reload through initData.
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
import com.jalnetra.manage.alarmmanagejp.adapter.RcyOndutymsgAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyMsgBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.model.MsgModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignPointActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign.SignCaptainActivity;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OndutyMsgActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, MsgModel.OnOndutyMsgListener {
    /**
     * Action of the broadcast this screen listens for. OndutyDetailsActivity sends it after a
     * status change so that this list reloads.
     */
    public static final String UPDATE_ONDUTY_MSG_TAG = "update_onduty_msg_tag";
    /**
     * Extra key for the log id; it matches the key that OndutyDetailsActivity reads, which is what
     * links the two screens.
     */
    public static final String LOG_ID = "log_id";
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_sign)
    TextView mTvSign;
    @InjectView(R.id.rcy_ondutymsg)
    RecyclerView mRcyOndutymsg;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;
    private RcyOndutymsgAdapter mOndutymsgAdapter;
    private MsgModel mMsgModel;
    private UpdateOndutyReceiver mUpdateOndutyReceiver;
    /**
     * The list the adapter last received. Item clicks index into it by position, so it must be
     * assigned together with the adapter data.
     */
    private List<OndutyMsgBean.MessageListBean> mMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_onduty_msg);
        // Must run after initContentLayout so that the views it looks up already exist.
        ButterKnife.inject(this);
        isOpenLeftLayout(true);

        initView();
        initListener();
        initData();
    }

    /**
     * initData reads the current org id from preferences, so picking a tree node reloads for
     * whichever organisation is stored there.
     */
    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean orgListBean) {
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("首页");
        mTvTitle.setText("值班消息");

        mRefreshLayout.setPrimaryColorsId(R.color.blue5);
        // The drawer toggle image is hidden, so the click listener set in initListener has no
        // effect unless it is shown again. The left image is raised above its sibling views.
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(this));

        mRcyOndutymsg.setLayoutManager(new LinearLayoutManager(this));
        mOndutymsgAdapter = new RcyOndutymsgAdapter(R.layout.item_rcy_ondutymsg);
        mOndutymsgAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyOndutymsg.getParent());
        mRcyOndutymsg.setAdapter(mOndutymsgAdapter);

        mMsgModel = new MsgModel(this);

        mUpdateOndutyReceiver = new UpdateOndutyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ONDUTY_MSG_TAG);
        // Registered here and unregistered in onDestroy, so updates arrive for the whole life of
        // the activity, including while it is in the background.
        registerReceiver(mUpdateOndutyReceiver, filter);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvSign.setOnClickListener(this);

        mOndutymsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_details:
                        // Opens details for the tapped row. The log id is sent as a string because
                        // OndutyDetailsActivity reads it with getStringExtra.
                        OndutyMsgBean.MessageListBean messageListBean = mMessageList.get(position);
                        Intent intent = new Intent(OndutyMsgActivity.this, OndutyDetailsActivity.class);
                        intent.putExtra(LOG_ID, String.valueOf(messageListBean.logId));
                        startActivity(intent);
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull gesture reloads the list, and ondutyMsg ends the refresh animation when
                // the reply arrives.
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
    protected void initData() {
        // Sends the bind notice on every load, before the request goes out.
        sendBindBroadcast();

        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The org id is read from preferences on each call, so every reload uses the currently
        // stored organisation.
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mMsgModel.getOndutyMsg(params, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sign:
                // Operators listed in SignTypeList sign at points, everyone else uses the captain screen
                boolean identity = false;
                // Compares the stored operator id with each entry as a long and stops at the first
                // match. An empty list always leads to SignCaptainActivity.
                for (long item : Defind.SignTypeList) {
                    if (SharedPreferencesUtils.getInstant().getOperateId() == item) {
                        identity = true;
                        break;
                    }
                }

                if (identity) {
                    startActivity(new Intent(this, SignPointActivity.class));
                } else {
                    startActivity(new Intent(this, SignCaptainActivity.class));
                }
                break;
        }
    }

    @Override
    public void ondutyMsg(String resultBean) {
        // Ends the refresh animation first so it stops on every path, including an empty reply or
        // a parse error.
        mRefreshLayout.finishRefresh();
        if (TextUtils.isEmpty(resultBean)) return;
        try {
            OndutyMsgBean ondutyMsg = JSON.parseObject(resultBean, OndutyMsgBean.class);
            // On code 200, an empty or missing list clears the adapter so the empty view shows.
            // Any other code shows the server's description in a toast and leaves the current rows
            // and mMessageList unchanged.
            if (ondutyMsg.resultCode == 200) {
                mMessageList = ondutyMsg.messageList;
                if (null != mMessageList && mMessageList.size() > 0) {
                    mOndutymsgAdapter.setNewData(mMessageList);
                } else {
                    mOndutymsgAdapter.setNewData(null);
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), ondutyMsg.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered. The exception is caught and
        // logged so onDestroy still completes.
        try {
            unregisterReceiver(mUpdateOndutyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends action onduty_msg_bing_tag with extra bing_visible_tag set to ondutymMsg to any
     * registered receiver. Nothing here waits for a reply.
     */
    private void sendBindBroadcast() {
        Intent intent = new Intent();
        intent.setAction("onduty_msg_bing_tag");
        intent.putExtra("bing_visible_tag", "ondutymMsg");
        sendBroadcast(intent);
    }

    class UpdateOndutyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action even though the filter holds only this one, then reloads the list
            // through initData.
            if (UPDATE_ONDUTY_MSG_TAG.equals(intent.getAction())) {
                initData();
            }
        }
    }
}
