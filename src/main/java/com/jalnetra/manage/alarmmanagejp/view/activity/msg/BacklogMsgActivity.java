/*
 * Builds a to-do list from three local tables of pending entry, resignation and leave requests,
 * merges them into one list sorted newest first and shows it in a RecyclerView. Tapping a row
 * opens the matching request screen with fields from that row; a long press asks for confirmation
 * and then deletes the record from its table by name. mMsgBeanList is shared by the adapter and
 * both click handlers, which index it by position. initData rebuilds it from the database after
 * each delete attempt and on onRestart. initView must run before initListener and initData, since
 * they use the adapter and DAO helpers it creates.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyBacklogmsgAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.BacklogMsgBean;
import com.jalnetra.manage.alarmmanagejp.bean.DimissionEntity;
import com.jalnetra.manage.alarmmanagejp.bean.LeaveEntity;
import com.jalnetra.manage.alarmmanagejp.bean.SecurityEntryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.DimissionActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.OnLeaveActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.SecurityEntryActivity;
import com.jalnetra.manage.alarmmanagejp.view.dialog.CommomDialog;
import com.renverel.green.dao.DimissionEntityDaoUtil;
import com.renverel.green.dao.LeaveEntityDaoUtil;
import com.renverel.green.dao.SecurityEntryEntityDaoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BacklogMsgActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rcy_backlogMsg)
    RecyclerView mRcyBacklogmsg;

    private RcyBacklogmsgAdapter mBacklogmsgAdapter;

    /**
     * 代办消息
     */
    private List<BacklogMsgBean> mMsgBeanList = new ArrayList<>();
    private SecurityEntryEntityDaoUtil mSecurityEntryDaoUtil;
    private DimissionEntityDaoUtil mDimissionEntityDaoUtil;
    private LeaveEntityDaoUtil mLeaveEntityDaoUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backlog_msg;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("首页");
        mTvTitle.setText("待办消息");
        // There is one DAO helper per request kind; initData reads from all three, and
        // delectDBData deletes through the one that matches a row's type.
        mSecurityEntryDaoUtil = new SecurityEntryEntityDaoUtil(this);
        mDimissionEntityDaoUtil = new DimissionEntityDaoUtil(this);
        mLeaveEntityDaoUtil = new LeaveEntityDaoUtil(this);
        mRcyBacklogmsg.setLayoutManager(new LinearLayoutManager(this));
        mBacklogmsgAdapter = new RcyBacklogmsgAdapter(R.layout.item_rcy_backlogmsg);
        mBacklogmsgAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyBacklogmsg.getParent());
        mRcyBacklogmsg.setAdapter(mBacklogmsgAdapter);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBacklogmsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BacklogMsgBean backlogMsgBean = mMsgBeanList.get(position);
                // The type string written in initData selects the target screen; a type matching
                // none of the three opens nothing.
                String dataFrom = backlogMsgBean.type;
                if ("入职申请".equals(dataFrom)) {
                    Intent intent = new Intent(BacklogMsgActivity.this, SecurityEntryActivity.class);
                    // The entry and leave screens get only the name, while the resignation screen
                    // gets the personnel id and the leave remark.
                    intent.putExtra("entry_name", backlogMsgBean.name);
                    startActivity(intent);
                } else if ("离职申请".equals(dataFrom)) {
                    Intent intent = new Intent(BacklogMsgActivity.this, DimissionActivity.class);
                    intent.putExtra("dimission_personnelId", backlogMsgBean.personnelId);
                    intent.putExtra("dimission_leaveremark", backlogMsgBean.remark);
                    startActivity(intent);
                } else if ("请假".equals(dataFrom)) {
                    Intent intent = new Intent(BacklogMsgActivity.this, OnLeaveActivity.class);
                    intent.putExtra("onleave_name", backlogMsgBean.name);
                    startActivity(intent);
                }
            }
        });
        mBacklogmsgAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDelectDialog(position);
                // Returning true consumes the long press, so releasing the touch does not also
                // deliver the item click.
                return true;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the list when the activity comes back to the foreground, so records changed
        // while it was stopped are shown.
        initData();
    }

    @Override
    protected void initData() {
        // Clearing first keeps repeated loads from appending duplicate rows.
        mMsgBeanList.clear();
        List<SecurityEntryEntity> smgList = mSecurityEntryDaoUtil.querySecurityEntryEntity();
        if (smgList != null && smgList.size() > 0) {
            for (SecurityEntryEntity sMBean : smgList) {
                // Each table row becomes one item tagged with its type label and update time; the
                // click and delete handlers later match on that type label.
                BacklogMsgBean backlogMsgBean = new BacklogMsgBean(sMBean.getName(), "", sMBean.getHeadImg(), "", "", "入职申请", sMBean.getUpdateTime());
                mMsgBeanList.add(backlogMsgBean);
            }
        }

        List<DimissionEntity> dimissionEntitylist = mDimissionEntityDaoUtil.queryDimissionEntity();
        if (dimissionEntitylist != null && dimissionEntitylist.size() > 0) {
            for (DimissionEntity entity : dimissionEntitylist) {
                BacklogMsgBean backlogMsgBean = new BacklogMsgBean(entity.getName(), entity.getUserPersonnelId(), entity.getHeadImg(), "", entity.getLeaveRemark(), "离职申请", entity.getUpdateTime());
                mMsgBeanList.add(backlogMsgBean);
            }
        }

        List<LeaveEntity> leaveEntityList = mLeaveEntityDaoUtil.queryLeaveEntity();
        if (leaveEntityList != null && leaveEntityList.size() > 0) {
            for (LeaveEntity entity : leaveEntityList) {
                BacklogMsgBean backlogMsgBean = new BacklogMsgBean(entity.getName(), entity.getUserPersonnelId(), entity.getHeadImg(), "", "", "请假", entity.getUpdateTime());
                mMsgBeanList.add(backlogMsgBean);
            }
        }
        // Sorts descending by time, so the newest item comes first: with o1.time 5 and o2.time 9,
        // o22 > o11 returns 1 and o1 is placed after o2. Comparing instead of subtracting avoids
        // overflow for far-apart long values.
        Collections.sort(mMsgBeanList, new Comparator<BacklogMsgBean>() {
            @Override
            public int compare(BacklogMsgBean o1, BacklogMsgBean o2) {
                long o11 = o1.time;
                long o22 = o2.time;
                // 比较时间
                if (o22 > o11) {
                    return 1;
                } else
                    if (o22 == o11) {
                        return 0;
                    } else {
                        return -1;
                    }
            }
        });


        // The adapter receives the same list the handlers index, so a click position maps to the
        // row shown.
        mBacklogmsgAdapter.setNewData(mMsgBeanList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void showDelectDialog(final int pos) {
        // Confirming deletes the record; cancelling closes the dialog and reloads the list.
        new CommomDialog(this, R.style.dialog, "确定删除该条记录？", new CommomDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    delectDBData(dialog, pos);
                } else {
                    dialog.dismiss();
                    initData();
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setTitle("提示").show();
    }

    private void delectDBData(Dialog dialog, int position) {
        BacklogMsgBean backlogMsgBean = mMsgBeanList.get(position);
        String dataFrom = backlogMsgBean.type;
        boolean delStute;
        if ("入职申请".equals(dataFrom)) {
            // Deletion is keyed on the row's name within the table for its type; an unknown type
            // counts as a failed delete.
            delStute = mSecurityEntryDaoUtil.deleteSecurityEntryEntityByName(backlogMsgBean.name);
        } else if ("离职申请".equals(dataFrom)) {
            delStute = mDimissionEntityDaoUtil.deleteDimissionEntityByName(backlogMsgBean.name);
        } else if ("请假".equals(dataFrom)) {
            delStute = mLeaveEntityDaoUtil.deleteLeaveEntityByName(backlogMsgBean.name);
        } else {
            delStute = false;
        }
        if (delStute) {
            // initData rebuilds the list from the database on both paths, so the rows shown
            // reflect what is stored after the attempt.
            mMsgBeanList.remove(position);
            dialog.dismiss();
            initData();
        } else {
            // On failure the dialog is still closed, and a toast is shown instead of removing the
            // row.
            ToastUtils.showShortToast(getApplicationContext(), "删除失败");
            dialog.dismiss();
            initData();
        }
    }
}
