/*
 * Lists system messages in a pull-to-refresh list. initData sends a broadcast, then asks MsgModel
 * for the messages, and the JSON reply comes back through sysMsg. sysMsg parses the reply with
 * fastjson, marks the first message and hands the list to the adapter. A refresh gesture and a new
 * intent both rerun initData. Tapping a message's app icon opens its download path with
 * ACTION_VIEW.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcySysmsgAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SysMsgBean;
import com.jalnetra.manage.alarmmanagejp.model.MsgModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SysMsgActivity extends BaseActivity implements View.OnClickListener, MsgModel.OnSysMsgListener {
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rcy_sysmsg)
    RecyclerView mRcySysmsg;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RcySysmsgAdapter mSysmsgAdapter;
    private MsgModel mMsgModel;
    /**
     * Null until the first successful reply. It is the same list given to the adapter, so adapter
     * positions index it directly.
     */
    private List<SysMsgBean.MessageListBean> mMessageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("首页");
        mTvTitle.setText("系统消息");
        mRefreshLayout.setPrimaryColorsId(R.color.blue5);
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(this));
        mRcySysmsg.setLayoutManager(new LinearLayoutManager(this));
        mSysmsgAdapter = new RcySysmsgAdapter(R.layout.item_rcy_sysmsg);
        // Shown whenever the adapter has no data, including after sysMsg hands it an empty list.
        mSysmsgAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcySysmsg.getParent());
        mRcySysmsg.setAdapter(mSysmsgAdapter);
        mMsgModel = new MsgModel(this);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mSysmsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_appicon) {
                    String downloadPath = mMessageList.get(position).downloadPath;
                    if (TextUtils.isEmpty(downloadPath)) {
                        ToastUtils.showShortToast(getApplicationContext(), "暂无下载地址");
                    } else {
                        // The system picks the app that handles the URI's scheme. If no activity
                        // can handle it, startActivity throws ActivityNotFoundException.
                        Uri uri = Uri.parse(downloadPath);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The broadcast is sent on every load: at start, on each refresh and on each new intent.
        sendBindBroadcast();
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        mMsgModel.getSysMsg(params,this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads when an existing instance of the activity receives a new intent.
        initData();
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
    public void sysMsg(String json) {
        // Stopped before any check, so the refresh indicator ends even on an empty reply or a
        // parse failure.
        mRefreshLayout.finishRefresh();
        // An empty reply leaves the list and the adapter as they were.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LogUtil.i("tag", json);
        try {
            SysMsgBean bean = JSON.parseObject(json, SysMsgBean.class);
            if (bean.resultCode == 200) {
                mMessageList = bean.messageList;
                // The adapter is cleared when the list has no entries.
                if (mMessageList != null && mMessageList.size() > 0) {
                    // Only the first entry gets isShowCode; the flag is set on the bean before it
                    // reaches the adapter.
                    mMessageList.get(0).isShowCode = true;
                    mSysmsgAdapter.setNewData(mMessageList);
                } else {
                    mSysmsgAdapter.setNewData(new ArrayList<SysMsgBean.MessageListBean>());
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
            }
        } catch (Exception e) {
            // Any exception from parsing or from reading the bean ends here and shows
            // resultParseError.
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    /**
     * 发送系统消息广播
     */
    private void sendBindBroadcast() {
        Intent intent = new Intent();
        intent.setAction("sys_msg_bing_tag");
        intent.putExtra("bing_visible_tag", "sysMsg");
        // sendBroadcast returns without waiting for receivers. The action and extra strings must
        // match whatever receiver listens for them.
        sendBroadcast(intent);
    }
}
