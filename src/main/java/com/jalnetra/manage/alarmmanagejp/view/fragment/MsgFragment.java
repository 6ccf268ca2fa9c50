/*
 * Shows the messages page: five rows that each open their own message activity, and red dots on
 * four of them that are driven by broadcasts. onCreateView inflates the layout once, looks up the
 * rows and dots, registers MsgBindReceiver on the application context for the four *_MSG_BING_TAG
 * actions, and then wires the clicks. The receiver shows or hides one dot per action. It relays
 * msg_badgeitem_action or msg_badgeitem_clos_action through the host activity so that another
 * receiver can update an outer badge. onDestroy unregisters the receiver.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.AlarmMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.BacklogMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.OndutyMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.PatrolMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.SysMsgActivity;

/**
 * 消息
 */

public class MsgFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated root, kept for reuse when the view is recreated; once it is non-null, onCreateView
     * returns it without re-registering the receiver or re-binding the views.
     */
    private View mInflate;
    /**
     * Application context, used to register and unregister the receiver and to build intents, so
     * the registration is not tied to one activity instance.
     */
    private Context mContext;
    private RelativeLayout mReSysMsg, mReAlarmMsg, mReOndutyMsg, mRePatrolMsg, mReBacklogMsg;
    private ImageView mIvSysWarn, mIvAlarmWarn, mIvOndutyWarn, mIvPatrolWarn, mIvBacklogWarn;
    private MsgBindReceiver mMsgBindReceiver;
    /**
     * Action strings the receiver listens to; a sender picks the category with one of these and
     * uses BING_VISIBLE_TAG to choose show or hide.
     */
    public static final String SYS_MSG_BING_TAG = "sys_msg_bing_tag";
    public static final String ALARM_MSG_BING_TAG = "alarm_msg_bing_tag";
    public static final String ONDUTY_MSG_BING_TAG = "onduty_msg_bing_tag";
    public static final String PATROL_MSG_BING_TAG = "patrol_msg_bing_tag";
    public static final String BING_VISIBLE_TAG = "bing_visible_tag";

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guard that makes inflation, registration and listener binding happen once per fragment
        // instance; registering a second time would make every broadcast be handled twice.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_msg, container, false);
            // getActivity() is non-null here because the fragment is attached while onCreateView
            // runs.
            mContext = getActivity().getApplicationContext();

            initView(mInflate);

            // 注册接收者
            mMsgBindReceiver = new MsgBindReceiver();

            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(SYS_MSG_BING_TAG);
            mIntentFilter.addAction(ALARM_MSG_BING_TAG);
            mIntentFilter.addAction(ONDUTY_MSG_BING_TAG);
            mIntentFilter.addAction(PATROL_MSG_BING_TAG);

            // Registration comes after initView because onReceive touches the dot views that
            // initView assigns.
            mContext.registerReceiver(mMsgBindReceiver,mIntentFilter);

            initListener();
        }
        return mInflate;
    }

    private void initView(View view) {
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("消息");

        mReSysMsg = (RelativeLayout) view.findViewById(R.id.re_sys_msg);
        mReAlarmMsg = (RelativeLayout) view.findViewById(R.id.re_alarm_msg);
        mReOndutyMsg = (RelativeLayout) view.findViewById(R.id.re_onduty_msg);
        mRePatrolMsg = (RelativeLayout) view.findViewById(R.id.re_patrol_msg);
        mReBacklogMsg = (RelativeLayout) view.findViewById(R.id.re_backlog_msg);

        mIvSysWarn = (ImageView) view.findViewById(R.id.iv_sys_warn);
        mIvAlarmWarn = (ImageView) view.findViewById(R.id.iv_alarm_warn);
        mIvOndutyWarn = (ImageView) view.findViewById(R.id.iv_onduty_warn);
        mIvPatrolWarn = (ImageView) view.findViewById(R.id.iv_patrol_warn);
        mIvBacklogWarn = (ImageView) view.findViewById(R.id.iv_backlog_warn);
    }
    private void initListener() {
        mReSysMsg.setOnClickListener(this);
        mReAlarmMsg.setOnClickListener(this);
        mReOndutyMsg.setOnClickListener(this);
        mRePatrolMsg.setOnClickListener(this);
        mReBacklogMsg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row hides its own dot and starts the matching activity; the backlog row has no dot
        // to hide. Hiding a dot here sends no broadcast; only the receiver sends
        // msg_badgeitem_clos_action.
        switch (v.getId()){
            case R.id.re_sys_msg:
                mIvSysWarn.setVisibility(View.GONE);
                startActivity(new Intent(mContext, SysMsgActivity.class));
                break;
            case R.id.re_alarm_msg:
                mIvAlarmWarn.setVisibility(View.GONE);
                startActivity(new Intent(mContext, AlarmMsgActivity.class));
                break;
            case R.id.re_onduty_msg:
                mIvOndutyWarn.setVisibility(View.GONE);
                startActivity(new Intent(mContext, OndutyMsgActivity.class));
                break;
            case R.id.re_patrol_msg:
                mIvPatrolWarn.setVisibility(View.GONE);
                startActivity(new Intent(mContext, PatrolMsgActivity.class));
                break;
            case R.id.re_backlog_msg:
                startActivity(new Intent(mContext, BacklogMsgActivity.class));
                break;
        }

    }

    /**
     * 小红点绑定
     */
    private void sendBindBroadcast() {
        // Needs the fragment to be attached, since getActivity() supplies the context that sends
        // the broadcast.
        Intent intent = new Intent();
        intent.setAction("msg_badgeitem_action");
        getActivity().sendBroadcast(intent);
    }
    private void sendBindClosBroadcast() {
        Intent intent = new Intent();
        intent.setAction("msg_badgeitem_clos_action");
        getActivity().sendBroadcast(intent);
    }
    /**
     * A missing or empty BING_VISIBLE_TAG extra shows the category's dot and sends
     * msg_badgeitem_action. Any non-empty value hides the dot; once no dot is left,
     * msg_badgeitem_clos_action is sent. Unknown actions are ignored.
     */
    class MsgBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            String isBing = intent.getStringExtra(BING_VISIBLE_TAG);

            if (SYS_MSG_BING_TAG.equals(action)) {
                // sendBindBroadcast runs before the dot is shown, and it runs on every empty-extra
                // broadcast even when the dot is already visible, so listeners can get repeated
                // show signals.
                if (TextUtils.isEmpty(isBing)) {
                    sendBindBroadcast();
                    mIvSysWarn.setVisibility(View.VISIBLE);
                } else {
                    mIvSysWarn.setVisibility(View.GONE);
                }
            } else if (ALARM_MSG_BING_TAG.equals(action)) {

                if (TextUtils.isEmpty(isBing)) {
                    sendBindBroadcast();
                    mIvAlarmWarn.setVisibility(View.VISIBLE);
                } else {
                    mIvAlarmWarn.setVisibility(View.GONE);
                }
            } else if (ONDUTY_MSG_BING_TAG.equals(action)) {
                if (TextUtils.isEmpty(isBing)) {
                    sendBindBroadcast();
                    mIvOndutyWarn.setVisibility(View.VISIBLE);
                } else {
                    mIvOndutyWarn.setVisibility(View.GONE);
                }
            } else if (PATROL_MSG_BING_TAG.equals(action)) {
                if (TextUtils.isEmpty(isBing)) {
                    sendBindBroadcast();
                    mIvPatrolWarn.setVisibility(View.VISIBLE);
                } else {
                    mIvPatrolWarn.setVisibility(View.GONE);
                }
            }
            // This check runs after every received action, including hide messages for dots that
            // are already hidden, so the close broadcast can repeat. The backlog dot is not part
            // of the check. Example: only the sys dot is visible, a sys hide message arrives, all
            // four dots become non-visible, and msg_badgeitem_clos_action is sent.
            if (mIvSysWarn.getVisibility() != View.VISIBLE && mIvAlarmWarn.getVisibility() != View.VISIBLE
                    && mIvOndutyWarn.getVisibility() != View.VISIBLE && mIvPatrolWarn.getVisibility() != View.VISIBLE) {
                sendBindClosBroadcast();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped because unregisterReceiver throws when the receiver was never registered, for
        // example when onCreateView never ran for this instance; the exception is only logged.
        try{
            mContext.unregisterReceiver(mMsgBindReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
