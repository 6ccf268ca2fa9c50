/*
 * Shows saved snapshot records as a three-column grid, filtered by a channel name and a time
 * chosen from pickers, and lets the user pick items and delete them. Records come from a DAO that
 * the host AlarmVideoActivity supplies. initData fills the picker choices, and query loads the
 * matching rows through initQueryResultView into the adapter. A long press on a picture enters
 * selection mode, which shows checkboxes and the delete bar. The delete bar's button, after the
 * user confirms, removes the files and their rows. Leaving selection mode, by restoreDeleteSelect,
 * the back key or onDestroy, clears the flags on every cached entity.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcySnapshotAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.PickerViewUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SnapShotVideoDeleUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 截图页面
 */

public class SnapShotFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated root kept across onCreateView calls, so the layout, data and adapter are set up
     * only once per fragment instance.
     */
    private View mInflate;
    private LinearLayout mLlFiltrateAddress;
    private LinearLayout mLlFiltrateTime;
    private RecyclerView mRcySnapshot;
    private AlarmVideoActivity mActivity;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;
    private RcySnapshotAdapter mSnapshotAdapter;
    /**
     * Picker choices, rebuilt by initData; each starts with the "全部" entry, which query treats as
     * no filter.
     */
    private List<String> mLocationList = new ArrayList<>();
    private List<String> mTimeList = new ArrayList<>();
    /**
     * Picture paths in the same order as mSnapShotList, so an adapter position also indexes the
     * matching path passed to the zoom screen.
     */
    private ArrayList<String> mPicPathList = new ArrayList<>();
    private LinearLayout mRlDeleteview;
    private RelativeLayout mRlDelete;
    private RelativeLayout mRlDeleteall;
    /**
     * Current filters; an empty string means no filter on that field.
     */
    private String loaction = "";
    private String time = "";
    private List<VideoTakeSnapShotEntity> mSnapShotList;
    private TextView mTvSelectall;
    /**
     * True while selection mode is shown; guards restoreDeleteSelect and the back-key handler.
     */
    private boolean isDeleteSelect = false;
    /**
     * Paths captured when delete is pressed and read by deletePic after the dialog is confirmed.
     */
    private List<String> mDeletePath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be AlarmVideoActivity; any other host throws
        // ClassCastException here.
        mActivity = (AlarmVideoActivity) getActivity();
        mVideoTakeSnapShotDaoUtils = mActivity.getVideoTakeSnapShotDaoUtils();
        // The order matters: initView binds the widgets, initData needs the DAO, and initRcyView
        // ends by calling query, which needs both the adapter and the DAO.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_snapshot, container, false);
            initView();
            initData();
            initRcyView();
        } else {
            // A reused root may still be attached to its old container, and returning a view that
            // has a parent makes the framework throw, so it is detached first.
            ViewGroup parent = (ViewGroup) mInflate.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
        }
        return mInflate;
    }

    private void initView() {
        mLlFiltrateAddress = mInflate.findViewById(R.id.ll_filtrate_address);
        mLlFiltrateTime = mInflate.findViewById(R.id.ll_filtrate_time);
        mRcySnapshot = mInflate.findViewById(R.id.rcy_snapshot);
        mRlDeleteview = mInflate.findViewById(R.id.rl_deleteview);
        mRlDelete = mInflate.findViewById(R.id.rl_delete);
        mRlDeleteall = mInflate.findViewById(R.id.rl_deleteall);
        mTvSelectall = mInflate.findViewById(R.id.tv_selectall);
        mLlFiltrateAddress.setOnClickListener(this);
        mLlFiltrateTime.setOnClickListener(this);
        mRlDelete.setOnClickListener(this);
        mRlDeleteall.setOnClickListener(this);
    }

    /**
     * Public so the host can rebuild the picker choices after snapshots change; the picker lists
     * are replaced, not merged.
     */
    public void initData() {
        mLocationList.clear();
        mTimeList.clear();
        List<String> locationList = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        locationList.add("全部");
        timeList.add("全部");
        List<VideoTakeSnapShotEntity> videoTakeSnapShotInfoList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShot();
        if (videoTakeSnapShotInfoList != null && videoTakeSnapShotInfoList.size() > 0) {
            int size = videoTakeSnapShotInfoList.size();
            for (int i = 0; i < size; i++) {
                VideoTakeSnapShotEntity videoTakeSnapShotEntity = videoTakeSnapShotInfoList.get(i);
                String videoname = videoTakeSnapShotEntity.getVideoname();
                // Names containing "_录像" are left out of the channel choices, but their times
                // still go into the time choices.
                if (!videoname.contains("_录像")) {
                    locationList.add(videoname);
                }
                timeList.add(videoTakeSnapShotEntity.getTime());
            }
        }
        // Both lists pass through ToolUtils.repetitionList with "全部" first, so the picker's first
        // entry is the no-filter choice.
        mLocationList = ToolUtils.repetitionList(locationList);
        mTimeList = ToolUtils.repetitionList(timeList);
    }

    private void initRcyView() {
        mRcySnapshot.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRcySnapshot.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayout.HORIZONTAL, R.drawable.divider_rcy_shape));
        // The adapter starts with no data; query at the end of this method fills it.
        mSnapshotAdapter = new RcySnapshotAdapter(R.layout.item_rcy_snapshot, null);
        mSnapshotAdapter.setContext(mActivity);
        mSnapshotAdapter.openLoadAnimation(5);
        mSnapshotAdapter.isFirstOnly(true);
        // The empty view is hosted in the RecyclerView's parent, so it shows whenever setNewData
        // gets an empty list.
        mSnapshotAdapter.setEmptyView(R.layout.empty_view2, (ViewGroup) mRcySnapshot.getParent());
        mRcySnapshot.setAdapter(mSnapshotAdapter);
        mSnapshotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    //查看大图
                    Intent intent = new Intent(mActivity, ZoomSnapShotActivity.class);
                    intent.putExtra("picpath_pos", position);
                    // The whole path list goes to the zoom screen together with the tapped
                    // position, so the user can page through every shown snapshot.
                    intent.putStringArrayListExtra("picpath_list", mPicPathList);
                    startActivity(intent);
                } else if (view.getId() == R.id.cb_snapshot) {
                    // Toggles only the tapped entity, redraws that single cell, then updates the
                    // select-all label to match.
                    if (mSnapShotList.get(position).isSelect()) {
                        mSnapShotList.get(position).setSelect(false);
                    } else {
                        mSnapShotList.get(position).setSelect(true);
                    }
                    mSnapshotAdapter.notifyItemChanged(position);
                    isSelectAll();
                }
            }
        });
        mSnapshotAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    showDeleteView(position);
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        query();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filtrate_address:
                getHistoryLocation();
                break;
            case R.id.ll_filtrate_time:
                getHistoryTime();
                break;
            case R.id.rl_delete://删除
                deleteSnapShot();
                break;
            case R.id.rl_deleteall://全选
                selectAll();
                break;
        }
    }

    /**
     * Each tap builds a new picker; a chosen channel replaces the current location filter and
     * reloads the grid at once.
     */
    private void getHistoryLocation() {
        PickerViewUtil pickerViewUtil = new PickerViewUtil();
        pickerViewUtil.getConditionPicker(mActivity, mLocationList, "通道");
        pickerViewUtil.setOnSelectPickerListener(new PickerViewUtil.OnSelectPickerListener() {
            @Override
            public void onSelectPicker(String location) {
                loaction = location;
                query();
            }
        });
    }

    private void getHistoryTime() {
        PickerViewUtil pickerViewUtil = new PickerViewUtil();
        pickerViewUtil.getConditionPicker(mActivity, mTimeList, "时间");
        pickerViewUtil.setOnSelectPickerListener(new PickerViewUtil.OnSelectPickerListener() {
            @Override
            public void onSelectPicker(String time) {
                SnapShotFragment.this.time = time;
                query();
            }
        });
    }

    public void query() {
        // "全部" is mapped to empty first, so the four branches below only test for empty. Example:
        // location "X" with time "全部" becomes ("X", "") and takes the name-only query.
        if ("全部".equals(loaction)) {
            loaction = "";
        }
        if ("全部".equals(time)) {
            time = "";
        }
        if (TextUtils.isEmpty(loaction) && TextUtils.isEmpty(time)) {
            List<VideoTakeSnapShotEntity> list = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShot();
            initQueryResultView(list);
            return;
        }
        if (!TextUtils.isEmpty(loaction) && TextUtils.isEmpty(time)) {
            List<VideoTakeSnapShotEntity> list = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameNoTimeLike(loaction);
            initQueryResultView(list);
            return;
        }
        // With no location but a time set, the name-and-time query is called with an empty name.
        if (TextUtils.isEmpty(loaction) && !TextUtils.isEmpty(time)) {
            List<VideoTakeSnapShotEntity> list = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameTime(loaction, time);
            initQueryResultView(list);
            return;
        }
        if (!TextUtils.isEmpty(loaction) && !TextUtils.isEmpty(time)) {
            List<VideoTakeSnapShotEntity> list = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameTimeLike(loaction, time);
            initQueryResultView(list);
        }
    }

    private void initQueryResultView(List<VideoTakeSnapShotEntity> list) {

        // The adapter always gets the new list, but the cached entities and paths are replaced
        // only when the result is non-empty.
        if (list != null && list.size() > 0) {
            mPicPathList.clear();
            mSnapShotList = list;
            for (VideoTakeSnapShotEntity videoTakeSnapShotEntity : list) {
                String path = videoTakeSnapShotEntity.getPath();
                mPicPathList.add(path);
            }
        }
        mSnapshotAdapter.setNewData(list);
    }

    /**
     * Example: with 4 items and a long press at position 2, all 4 show checkboxes and turn off
     * their picture click, and item 2 starts selected. The filters are disabled so the list can't
     * be replaced while in selection mode.
     */
    private void showDeleteView(int position) {
        if (mSnapShotList != null && mSnapShotList.size() > 0) {
            isDeleteSelect = true;
            int size = mSnapShotList.size();
            mLlFiltrateAddress.setEnabled(false);
            mLlFiltrateTime.setEnabled(false);
            for (int i = 0; i < size; i++) {
                mSnapShotList.get(i).setVisible(true);
                mSnapShotList.get(i).setPicEnabled(false);
            }
            mSnapShotList.get(position).setSelect(true);
            mRlDeleteview.setVisibility(View.VISIBLE);
            mSnapshotAdapter.notifyDataSetChanged();
        }
    }

    private void showDeleteDialog(int size) {
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        View view = View.inflate(mActivity, R.layout.dialog_delete, null);
        dialog.setView(view);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        // The message shows how many paths were collected, for example "确定删除 3 张截图?".
        tv_msg.setText("确定删除 " + size + " 张截图?");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_msg.setText("删除中....");
                deletePic();//删除截图
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deletePic() {
        // A row is removed from the database only when its file was actually deleted, so a file
        // that fails to delete keeps its row and stays in the grid.
        for (String path : mDeletePath) {
            File file = new File(path);
            boolean isDelete = file.delete();//删除截图
            if (isDelete) {
                //删除数据库里的对应信息
                mVideoTakeSnapShotDaoUtils.deleteVideoTakeSnapShotByPath(path);
            }
        }
        // Selection mode is left before reloading, so the flags are cleared on the entities
        // currently cached, then query replaces the list with fresh rows.
        restoreDeleteSelect();
        query();
    }

    private void isSelectAll() {
        // The label reads "取消" when every item is selected and "全选" otherwise, matching what the
        // next press of the select-all button will do.
        boolean isSelectAll = SnapShotVideoDeleUtils.getIsSelectAll(mSnapShotList);
        if (isSelectAll) {
            mTvSelectall.setText("取消");
        } else {
            mTvSelectall.setText("全选");
        }
    }

    private void selectAll() {
        // If every item is already selected, all are cleared; otherwise all are set. Example: with
        // 2 of 3 selected, the press selects all 3 and the label becomes "取消".
        int size = mSnapShotList.size();
        boolean isSelectAll = SnapShotVideoDeleUtils.getIsSelectAll(mSnapShotList);
        if (isSelectAll) {
            for (int i = 0; i < size; i++) {
                mSnapShotList.get(i).setSelect(false);
            }
            mTvSelectall.setText("全选");
        } else {
            for (int i = 0; i < size; i++) {
                mSnapShotList.get(i).setSelect(true);
            }
            mTvSelectall.setText("取消");
        }
        mSnapshotAdapter.notifyDataSetChanged();
    }

    private void deleteSnapShot() {
        // Collects the paths of the selected entities; with none selected, no dialog appears.
        mDeletePath = SnapShotVideoDeleUtils.getDeleteList(mSnapShotList);
        int size = mDeletePath.size();
        if (size > 0) {
            showDeleteDialog(size);
        }
    }

    /**
     * Public so the host can leave selection mode. It resets the visible, picture-enabled and
     * selected flags on every cached entity, turns the filters back on, and hides the delete bar.
     */
    public void restoreDeleteSelect() {
        if (isDeleteSelect) {
            isDeleteSelect = false;
            for (int i = 0; i < mSnapShotList.size(); i++) {
                mSnapShotList.get(i).setVisible(false);
                mSnapShotList.get(i).setPicEnabled(true);
                mSnapShotList.get(i).setSelect(false);
            }
            mLlFiltrateAddress.setEnabled(true);
            mLlFiltrateTime.setEnabled(true);
            mTvSelectall.setText("全选");
            mRlDeleteview.setVisibility(View.GONE);
            mSnapshotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Flags are reset here because they live on the entity objects, not in the views.
        restoreDeleteSelect();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root must be focusable and hold focus, or the key listener below never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one press of back is handled once. In selection
                // mode it repeats the reset done by restoreDeleteSelect and consumes the event, so
                // back leaves selection mode instead of the screen.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isDeleteSelect) {
                        isDeleteSelect = false;
                        for (int i = 0; i < mSnapShotList.size(); i++) {
                            mSnapShotList.get(i).setVisible(false);
                            mSnapShotList.get(i).setPicEnabled(true);
                            mSnapShotList.get(i).setSelect(false);
                        }
                        mLlFiltrateAddress.setEnabled(true);
                        mLlFiltrateTime.setEnabled(true);
                        mTvSelectall.setText("全选");
                        mRlDeleteview.setVisibility(View.GONE);
                        mSnapshotAdapter.notifyDataSetChanged();
                        return true;//不执行父类点击事件
                    }
                }
                return false;// 继续传递,通知其它组件自行进行事件处理
            }
        });
    }
}
