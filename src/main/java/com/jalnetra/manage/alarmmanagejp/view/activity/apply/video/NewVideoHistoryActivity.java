/*
 * Shows stored video snapshots in a four-column grid and lets the user delete them in batches. A
 * device name chosen in the spinner, plus an optional start and end time, picks which DAO query
 * runs. queryS builds a fresh adapter and then caches the result in mSnapShotList and
 * mPicPathList. Long-pressing a picture enters delete mode, where checkboxes, select-all and a
 * confirm dialog lead to deletePic. deletePic removes the files and rows, then calls
 * restoreDeleteSelect and queryS again. The selection, select-all and back-key code all work on
 * mSnapShotList and mSnapshotAdapter, which only exist after a query has run.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcySnapshotAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyVideoHistoryAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SnapShotVideoDeleUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.renverel.green.dao.VideoHistoryDaoUtils;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class NewVideoHistoryActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.act_new_video_history_spinner_device)
    Spinner mSpinner;
    @InjectView(R.id.act_new_video_history_tv_starttime)
    TextView mTvStartTime;
    @InjectView(R.id.act_new_video_history_tv_endtime)
    TextView mTvEndTime;
    @InjectView(R.id.act_new_video_history_btn_search)
    Button mBtnSearch;
    @InjectView(R.id.act_new_video_history_recy)
    RecyclerView mRecy;
    @InjectView(R.id.act_new_video_history_img_back)
    ImageView back;
    @InjectView(R.id.rl_deleteview)
    LinearLayout mRlDeleteview;

    @InjectView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    @InjectView(R.id.rl_deleteall)
    RelativeLayout mRlDeleteall;
    @InjectView(R.id.tv_selectall)
    TextView mTvSelectall;
    @InjectView(R.id.act_root_ll)
    LinearLayout linearLayout;

    /**
     * Both stay null until a time is picked. They hold the query-format string, not the text shown
     * in the TextViews.
     */
    private String Time1, Time2;// 查询开始和结束时间
    /**
     * These bound the time picker. They are set once in initView.
     */
    private Calendar mStartDate, mEndDate;
    private RcyVideoHistoryAdapter mVideoHistoryAdapter;
    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;
    private RcySnapshotAdapter mSnapshotAdapter;

    private VideoHistoryActivity.PlaySnapShotReceiver mPlaySnapShotReceiver;

    /**
     * Indexes match mSnapShotList, so an adapter position also selects the picture to open in
     * ZoomSnapShotActivity.
     */
    private ArrayList<String> mPicPathList = new ArrayList<>();//所有截图的图片地址
    /**
     * Assigned only when a query returns at least one row, so an empty result keeps the previous
     * list.
     */
    private List<VideoTakeSnapShotEntity> mSnapShotList;//查询出来的截图
    private List<VideoHistoryEntity> mVideoPathList = new ArrayList<>();//所有历史视频的地址

    /**
     * True while checkboxes are shown. Back-key handling and restoreDeleteSelect both use it to
     * leave delete mode.
     */
    private boolean isDeleteSelect = false;//是否可以选择删除
    private String mVideoName;//查询截图spinner选择的设备名字

    /**
     * Filled by deleteSnapShot and consumed by deletePic after the dialog is confirmed.
     */
    private List<String> mDeletePath;

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_video_history;
    }

    @Override
    protected void initView() {
        // Must come first, because every later step reads the injected views.
        ButterKnife.inject(this);

        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        // Calendar months are zero-based, so indexes 0 and 11 select the first and last month of
        // those years.
        mStartDate.set(1940, 0, 1);
        mEndDate.set(2030, 11, 31);

        mVideoHistoryDaoUtils = new VideoHistoryDaoUtils(this);
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(this);
        initSpinner();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        back.setOnClickListener(this);
        mRlDelete.setOnClickListener(this);
        mRlDeleteall.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The root layout is made focusable and focused so that its key listener receives hardware
        // key events.
        linearLayout.setFocusableInTouchMode(true);
        linearLayout.requestFocus();
        linearLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release. A back press in delete mode is consumed (returns true)
                // after resetting every item. Any other key, or back outside delete mode, returns
                // false so normal back handling goes ahead.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        if (isDeleteSelect) {
                            isDeleteSelect = false;

                            for (int i = 0; i < mSnapShotList.size(); i++) {
                                mSnapShotList.get(i).setVisible(false);
                                mSnapShotList.get(i).setPicEnabled(true);
                                mSnapShotList.get(i).setSelect(false);
                            }
                            mTvSelectall.setText("全选");
                            mRlDeleteview.setVisibility(View.GONE);

                            mSnapshotAdapter.notifyDataSetChanged();

                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    private void initSpinner() {

        // The TreeSet drops repeated device names and sorts the rest. For example, snapshots from
        // A, B, A yield the entries A, B.
        final Set<String> deviceSet = new TreeSet<>();

        final List<String> mDeviceDisplayList = new ArrayList<>();

        // The adapter wraps mDeviceDisplayList by reference, so names added to that list below
        // appear in the spinner.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mDeviceDisplayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // This call's return value is not used.
        mVideoTakeSnapShotDaoUtils.queryDevice();
        List<VideoTakeSnapShotEntity> takeSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShot();
        // With no rows, the spinner gets no adapter or listener, so mVideoName stays empty and
        // queryS lists every snapshot.
        if (takeSnapShotList == null) {
            return ;
        }
        for (VideoTakeSnapShotEntity takeSnapShotEntity : takeSnapShotList) {
            deviceSet.add(takeSnapShotEntity.getVideoname());
        }
        mDeviceDisplayList.addAll(deviceSet);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the same sorted list the adapter displays.
                mVideoName = mDeviceDisplayList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_new_video_history_img_back:
                // Leaves by starting VideoActivity and then finishing this screen.
                startActivity(new Intent(NewVideoHistoryActivity.this, VideoActivity.class));
                finish();
                break;
            case R.id.act_new_video_history_tv_starttime:
                // 0 fills the start time, and 1 fills the end time.
                initTime(0);
                break;
            case R.id.act_new_video_history_tv_endtime:
                initTime(1);
                break;
            case R.id.act_new_video_history_btn_search:
                queryS();
                break;
            case R.id.rl_delete:
                LogUtil.i("tag","rl_delete");
                deleteSnapShot();
                break;
            case R.id.rl_deleteall:
                LogUtil.i("tag","rl_deleteall");
                selectAll();

                break;
        }
    }

    /**
     * type decides which TextView and which query string the chosen date goes into. The label uses
     * getDayTime4, while the stored value uses getDayTime7.
     */
    private void initTime(final int type) {
        /** 时间选择器 */
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 0) {
                    mTvStartTime.setText(TimeUtils.getDayTime4(date));
                    Time1 = TimeUtils.getDayTime7(date);
                } else if (type == 1) {
                    mTvEndTime.setText(TimeUtils.getDayTime4(date));
                    Time2 = TimeUtils.getDayTime7(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setRangDate(mStartDate, mEndDate)//限定年月范围
                .isCenterLabel(false) //是否显示为对齐样式
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    private void initRcy(List<VideoTakeSnapShotEntity> list) {
        // Each query replaces the layout manager and the adapter, so old selection state lives
        // only in the previous list's entities.
        mRecy.setLayoutManager(new GridLayoutManager(this, 4));
        // The divider is added once, before the first adapter is set.
        if (mRecy.getAdapter() == null) {
            mRecy.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.divider_rcy_shape));
        }
        // A new adapter is built for every query from the list passed in.
        mSnapshotAdapter = new RcySnapshotAdapter(R.layout.item_rcy_snapshot, list);
        mSnapshotAdapter.setContext(this);
        mSnapshotAdapter.openLoadAnimation(5);
        mSnapshotAdapter.isFirstOnly(true);
        // The empty layout is shown when the list has no items.
        mSnapshotAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecy.getParent());
        mRecy.setAdapter(mSnapshotAdapter);
        mSnapshotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a picture opens the zoom screen at that position, using the cached path
                // list.
                if (view.getId() == R.id.iv_pic) {
                    Intent intent = new Intent(NewVideoHistoryActivity.this, ZoomSnapShotActivity.class);
                    intent.putExtra("picpath_pos", i);
                    intent.putStringArrayListExtra("picpath_list", mPicPathList);
                    startActivity(intent);
                } else if (view.getId() == R.id.cb_snapshot) {//选择item
                    if (mSnapShotList.get(i).isSelect()) {
                        mSnapShotList.get(i).setSelect(false);
                    } else {
                        mSnapShotList.get(i).setSelect(true);
                    }
                    mSnapshotAdapter.notifyItemChanged(i);

                    isSelectAll();
                }
            }
        });
        // Long-pressing a picture enters delete mode. Returning false leaves the event unconsumed.
        mSnapshotAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.iv_pic) {
                    showSnapShotDeleteView(i);
                }
                return false;
            }
        });
    }

    /**
     * 响应长按
     *
     * @param p
     */
    private void showSnapShotDeleteView(int p) {
        // Shows a checkbox on every item and disables its picture, then pre-selects the pressed
        // one. For example, long-pressing position 2 of 5 shows 5 checkboxes with only item 2
        // ticked. Nothing happens for an empty or unset list.
        if (mSnapShotList != null && mSnapShotList.size() > 0) {
            isDeleteSelect = true;
            int size = mSnapShotList.size();
            for (int i = 0; i < size; i++) {
                mSnapShotList.get(i).setVisible(true);
                mSnapShotList.get(i).setPicEnabled(false);
            }
            mSnapShotList.get(p).setSelect(true);
            mRlDeleteview.setVisibility(View.VISIBLE);

            mSnapshotAdapter.notifyDataSetChanged();
        }
    }

    private void searchDevice() {
    }

    /**
     * Without a device name, every snapshot is loaded and the time fields are ignored.
     */
    public void queryS() {
        if (TextUtils.isEmpty(mVideoName)) {
            List<VideoTakeSnapShotEntity> mSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShot();
            initRcy(mSnapShotList);
            initQueryResultSView(mSnapShotList);
            return;
        }

        List<VideoTakeSnapShotEntity> mSnapShotList;
        //如果有时间则按设备名称 + 时间查询
        if (TextUtils.isEmpty(Time1) | TextUtils.isEmpty(Time2)) {
            mSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameNoTimeLike(mVideoName);
        } else {
            mSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameBetweenTime(mVideoName, Time1, Time2);
        }

        initRcy(mSnapShotList);
        initQueryResultSView(mSnapShotList);
    }

    /**
     * The path list is rebuilt only for a non-empty result. The adapter still receives the new
     * data in every case, even null or empty.
     */
    private void initQueryResultSView(List<VideoTakeSnapShotEntity> mSnapShotList) {
        if (mSnapShotList != null && mSnapShotList.size() > 0) {
            mPicPathList.clear();
            this.mSnapShotList = mSnapShotList;
            for (VideoTakeSnapShotEntity e : mSnapShotList) {
                mPicPathList.add(e.getPath());
            }
        }
        mSnapshotAdapter.setNewData(mSnapShotList);
    }

    /**
     * num is put into the prompt, so 3 selected items read "确定删除 3 张截图?". Confirm runs deletePic
     * and then closes the dialog, while cancel only closes it.
     */
    private void showDeleteDialog(final int num) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(getBaseContext(), R.layout.dialog_delete, null);
        dialog.setView(view);

        final TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);//取消
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);//确认
        msg.setText("确定删除 " + num + " 张截图?");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg.setText("删除中....");
                deletePic();

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 批量删除图片
     */
    private void deleteSnapShot() {
        // Paths are derived from the current list by SnapShotVideoDeleUtils. The dialog opens only
        // when at least one path comes back.
        mDeletePath = SnapShotVideoDeleUtils.getDeleteList(mSnapShotList);
        int size = mDeletePath.size();
        if (size > 0) {
            showDeleteDialog(size);
        }
    }

    /**
     * 删除图片
     */
    private void deletePic() {
        for (String path : mDeletePath) {
            File file = new File(path);
            // The database row is removed only when the file was deleted, so a file that could not
            // be removed keeps its row and still appears after the refresh.
            if (file.delete()) {
                mVideoTakeSnapShotDaoUtils.deleteVideoTakeSnapShotByPath(path);
            }
        }

        restoreDeleteSelect();
        // Re-runs the query with the current spinner and time filters so the grid reflects the
        // deletions.
        queryS();
    }

    /**
     * 取消选择操作
     */
    public void restoreDeleteSelect() {
        // Does nothing outside delete mode. Otherwise it hides the checkboxes, re-enables the
        // pictures, clears the selections and hides the delete bar, the same steps as the back-key
        // handler.
        if (isDeleteSelect) {
            isDeleteSelect = false;

            for (int i = 0; i < mSnapShotList.size(); i++) {
                mSnapShotList.get(i).setVisible(false);
                mSnapShotList.get(i).setPicEnabled(true);
                mSnapShotList.get(i).setSelect(false);
            }
            mTvSelectall.setText("全选");
            mRlDeleteview.setVisibility(View.GONE);

            mSnapshotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是不是全选状态
     */
    private void isSelectAll() {
        // The label reads 取消 only when SnapShotVideoDeleUtils reports every item selected.
        // Otherwise it reads 全选.
        boolean isAll = SnapShotVideoDeleUtils.getIsSelectAll(mSnapShotList);
        if (isAll) {
            mTvSelectall.setText("取消");
        } else {
            mTvSelectall.setText("全选");
        }
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Works as a toggle: a fully selected list is cleared, and any partial or empty selection
        // becomes full. The label is updated to match.
        int size = mSnapShotList.size();
        if (SnapShotVideoDeleUtils.getIsSelectAll(mSnapShotList)) {//全选时只需要把全部的true改成false即可
            for (int i = 0; i < size; i++) {
                mSnapShotList.get(i).setSelect(false);
            }
            mTvSelectall.setText("全选");
        } else {//不是全选还需要把没有被选中的全部改成true
            for (int i = 0; i < size; i++) {
                mSnapShotList.get(i).setSelect(true);
            }
            mTvSelectall.setText("取消");
        }

        mSnapshotAdapter.notifyDataSetChanged();
    }

}
