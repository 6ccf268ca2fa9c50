/*
 * Lists recorded video history from the activity's DAO, filters it by channel name and time,
 * deletes selected recordings, and copies a recording into Constant.VIDEO_PATH. onCreateView wires
 * everything once: initData fills the picker option lists, and initRcyView builds the adapter and
 * ends with query, which loads mVideoPathList and the adapter. Delete mode runs from
 * showDeleteView to restoreDeleteSelect or initDeleteSelect, guarded by isDeleteSelect, and the
 * back key also leaves it. Copies run on a single-thread executor and report progress and results
 * back through runOnUiThread. A registered broadcast receiver re-runs query with the current
 * filters.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyVideoHistoryAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.Constant;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.PickerViewUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SnapShotVideoDeleUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.VideoHistoryPlayActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.renverel.green.dao.VideoHistoryDaoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles clicks on the two filter bars, the delete button and the select-all button itself,
 * routed by view id in onClick.
 */
public class VideoHistoryFragment extends Fragment implements View.OnClickListener{

    private LinearLayout mLlFiltrateAddress;
    private LinearLayout mLlFiltrateTime;
    private RecyclerView mRcyVideoHistory;
    private LinearLayout mRlDeleteview;
    private RelativeLayout mRlDelete;
    private RelativeLayout mRlList;
    private RelativeLayout mRlDeleteall;
    private TextView mTvSelectall;
    /**
     * Shown with mRlList while a copy runs and fed progress values from the copy thread.
     */
    private NumberProgressBar mCopyPro;


    /**
     * Cached root view, so a second onCreateView reuses the same views, adapter and receiver
     * instead of building them again.
     */
    private View mInflate;
    private AlarmVideoActivity mActivity;
    /**
     * Picker options for the channel and time filters, rebuilt by initData with "全部" as the first
     * entry.
     */
    private List<String> mLocationList = new ArrayList<>();
    private List<String> mTimeList = new ArrayList<>();
    private RcyVideoHistoryAdapter mVideoHistoryAdapter;
    /**
     * Entries behind the adapter rows; the click handlers index it by adapter position, so it must
     * match what the adapter shows.
     */
    private List<VideoHistoryEntity> mVideoPathList = new ArrayList<>();
    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    /**
     * Active channel filter; "" means no filter, and query turns the "全部" pick into "".
     */
    private String loaction = "";
    private String time = "";
    /**
     * True while the list is in multi-select delete mode; the back key and restoreDeleteSelect
     * check it.
     */
    private boolean isDeleteSelect = false;
    /**
     * Base paths without ".mp4", taken by deleteVideoDialog and used later by deleteV when the
     * user confirms.
     */
    private List<String> mDeletePath;
    /**
     * One worker thread, so copy jobs run one at a time in the order they were queued.
     */
    private ExecutorService mExecutorService;
    private PlaySnapShotFReceiver mSnapShotFReceiver;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be an AlarmVideoActivity or this cast throws ClassCastException; it
        // supplies the DAO and the receiver registration.
        mActivity = (AlarmVideoActivity) getActivity();
        mVideoHistoryDaoUtils = mActivity.getVideoHistoryDaoUtils();
        // The first call builds everything; a later call only detaches the cached view from its
        // old parent so it can be attached again.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_video_history,container,false);
            initView();
            mSnapShotFReceiver = new PlaySnapShotFReceiver();
            // Registered on the activity rather than the fragment, and unregistered in onDestroy,
            // so the two calls must stay paired.
            mActivity.registerReceiver(mSnapShotFReceiver,new IntentFilter("com.play.ss.f"));
            mExecutorService = Executors.newSingleThreadExecutor();
            // initData must come before initRcyView, which ends with query; both need the DAO
            // fetched above, and query also needs the adapter built in initRcyView.
            initData();
            initRcyView();
        }else{
            ViewGroup parent = (ViewGroup) mInflate.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
        }
        return mInflate;
    }

    private void initView() {
        mLlFiltrateAddress = (LinearLayout) mInflate.findViewById(R.id.ll_filtrate_address);
        mLlFiltrateTime = (LinearLayout) mInflate.findViewById(R.id.ll_filtrate_time);
        mRcyVideoHistory = (RecyclerView) mInflate.findViewById(R.id.rcy_videoplay);
        mRlDeleteview = (LinearLayout)mInflate.findViewById(R.id.rl_deleteview);
        mRlDelete = (RelativeLayout) mInflate.findViewById(R.id.rl_delete);
        mRlList = (RelativeLayout) mInflate.findViewById(R.id.rl_list);
        mRlDeleteall = (RelativeLayout) mInflate.findViewById(R.id.rl_deleteall);
        mTvSelectall = (TextView) mInflate.findViewById(R.id.tv_selectall);

        mCopyPro = (NumberProgressBar) mInflate.findViewById(R.id.progress);
        // Consuming every touch on the overlay blocks the list underneath while a copy is in
        // progress.
        mRlList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mLlFiltrateAddress.setOnClickListener(this);
        mLlFiltrateTime.setOnClickListener(this);
        mRlDelete.setOnClickListener(this);
        mRlDeleteall.setOnClickListener(this);
    }
    /**
     * Collects each entity's video name and time into two lists that both start with "全部", then
     * passes each through ToolUtils.repetitionList before storing them as picker options.
     */
    public void initData() {
        mLocationList.clear();
        mTimeList.clear();
        List<String> path = new ArrayList<>();
        List<String> time = new ArrayList<>();
        path.add("全部");
        time.add("全部");
        List<VideoHistoryEntity> videoHistoryEntities = mVideoHistoryDaoUtils.queryVideoHistory();
        // With no history, each list holds only the "全部" entry.
        if (videoHistoryEntities != null && videoHistoryEntities.size() > 0){
            int size = videoHistoryEntities.size();
            for (int i = 0; i < size; i++) {
                VideoHistoryEntity videoHistoryEntity = videoHistoryEntities.get(i);
                path.add(videoHistoryEntity.getVideoname());
                time.add(videoHistoryEntity.getTime());
            }
        }
        mLocationList =  ToolUtils.repetitionList(path);
        mTimeList = ToolUtils.repetitionList(time);
    }


    private void initRcyView() {
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
        mRcyVideoHistory.setLayoutManager(gridLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, 0, R.drawable.divider_rcy_shape);
        mRcyVideoHistory.addItemDecoration(decoration);
        // Starts with no data; query at the end of this method supplies the first list.
        mVideoHistoryAdapter = new RcyVideoHistoryAdapter(R.layout.item_rcy_videohistory,null);
        mVideoHistoryAdapter.setDownloadView(true);
        mVideoHistoryAdapter.setContext(mActivity);
        mVideoHistoryAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mVideoHistoryAdapter.isFirstOnly(true);
        // Shown by the adapter whenever its data is empty, for example after a filter that matches
        // nothing.
        mVideoHistoryAdapter.setEmptyView(R.layout.empty_view2, (ViewGroup) mRcyVideoHistory.getParent());
        mRcyVideoHistory.setAdapter(mVideoHistoryAdapter);

        mVideoHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item_video){//播放
                    Intent intent = new Intent(mActivity, VideoHistoryPlayActivity.class);
                    // Passes the entity at the tapped position to the player, together with a
                    // marker naming this fragment as the source.
                    intent.putExtra("video_entity",mVideoPathList.get(position));
                    intent.putExtra("video_from","fragment");
                    startActivity(intent);
                }else if (view.getId() == R.id.cb_video){//多选

                    // Toggles selection of the tapped row, then refreshes only that row and the
                    // select-all label.
                    if (mVideoPathList.get(position).isSelect()) {
                        mVideoPathList.get(position).setSelect(false);
                    }else{
                        mVideoPathList.get(position).setSelect(true);
                    }
                    mVideoHistoryAdapter.notifyItemChanged(position);
                    isSelectAll();

                }else if (view.getId() == R.id.tv_download){

                    // Source is the stored path plus ".mp4", and the target is
                    // Constant.VIDEO_PATH/fullname.mp4; for example, path "/a/b" and fullname "c"
                    // copy "/a/b.mp4" to VIDEO_PATH + "/c.mp4".
                    String fullname = mVideoPathList.get(position).getFullname();
                    String path = mVideoPathList.get(position).getPath() + ".mp4";
                    copyVideoFile(path,fullname);


                }
            }
        });
        mVideoHistoryAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on a row enters delete mode with that row already selected.
                if (view.getId() == R.id.ll_item_video) {
                    showDeleteView(position);
                }
                return false;
            }
        });


        query();
    }

    private void getHistoryLocation() {
        PickerViewUtil pickerViewUtil = new PickerViewUtil();
        // Opens a picker over mLocationList; the chosen value becomes the channel filter and the
        // list is queried again with the current time filter.
        pickerViewUtil.getConditionPicker(mActivity, mLocationList, "通道");
        pickerViewUtil.setOnSelectPickerListener(new PickerViewUtil.OnSelectPickerListener() {
            @Override
            public void onSelectPicker(String data) {
                loaction = data;
                query();
            }
        });
    }

    private void getHistoryTime() {
        PickerViewUtil pickerViewUtil = new PickerViewUtil();
        // Same as the channel picker, but sets the time filter from mTimeList.
        pickerViewUtil.getConditionPicker(mActivity, mTimeList, "时间");
        pickerViewUtil.setOnSelectPickerListener(new PickerViewUtil.OnSelectPickerListener() {
            @Override
            public void onSelectPicker(String data) {
                time = data;
                query();
            }
        });
    }

    public void query(){
        // "全部" means no filter, so it is normalised to "" before the branches below.
        if ("全部".equals(loaction)) {
            loaction = "";
        }
        if ("全部".equals(time)){
            time = "";
        }
        //查询操作
        if (TextUtils.isEmpty(loaction) && TextUtils.isEmpty(time)) {
            List<VideoHistoryEntity> videoHistoryEntities = mVideoHistoryDaoUtils.queryVideoHistory();
            initQueryResultView(videoHistoryEntities);
        } else if (!TextUtils.isEmpty(loaction) && TextUtils.isEmpty(time)) {
            List<VideoHistoryEntity> videoHistoryEntities = mVideoHistoryDaoUtils.queryVideoHistoryByNameTime(loaction,time);
            initQueryResultView(videoHistoryEntities);
        }else if (TextUtils.isEmpty(loaction) && !TextUtils.isEmpty(time)) {
            List<VideoHistoryEntity> videoHistoryEntities = mVideoHistoryDaoUtils.queryVideoHistoryByNameTime(loaction,time);
            initQueryResultView(videoHistoryEntities);
        }else if (!TextUtils.isEmpty(loaction) && !TextUtils.isEmpty(time)) {
            List<VideoHistoryEntity> videoHistoryEntities = mVideoHistoryDaoUtils.queryVideoHistoryByNameAndTime(loaction,time);
            initQueryResultView(videoHistoryEntities);
        }
    }


    /**
     * The adapter always gets the result; a non-empty result also replaces mVideoPathList, which
     * the click handlers read.
     */
    private void initQueryResultView(List<VideoHistoryEntity> videoHistoryEntities) {
        if (videoHistoryEntities != null && videoHistoryEntities.size() > 0){
            mVideoPathList.clear();
            mVideoPathList = videoHistoryEntities;
        }
        mVideoHistoryAdapter.setNewData(videoHistoryEntities);
    }

    private void showDeleteView(int position) {
        // Does nothing on an empty list. Otherwise it disables both filters, shows every row's
        // checkbox, disables its picture, and preselects the pressed row.
        if (mVideoPathList != null && mVideoPathList.size() > 0) {
            isDeleteSelect = true;
            int size = mVideoPathList.size();
            mLlFiltrateAddress.setEnabled(false);
            mLlFiltrateTime.setEnabled(false);
            for (int i = 0; i < size; i++) {
                VideoHistoryEntity videoHistoryEntity = mVideoPathList.get(i);
                videoHistoryEntity.setVisible(true);
                videoHistoryEntity.setPicEnabled(false);
            }
            mVideoPathList.get(position).setSelect(true);
            isSelectAll();
            mRlDeleteview.setVisibility(View.VISIBLE);
            mVideoHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The label reads "取消" when every entry is selected and "全选" otherwise, as decided by
     * SnapShotVideoDeleUtils.
     */
    private void isSelectAll() {
        boolean isSelectAll = SnapShotVideoDeleUtils.getIsVideoSelectAll(mVideoPathList);
        if (isSelectAll) {
            mTvSelectall.setText("取消");
        }else{
            mTvSelectall.setText("全选");
        }

    }

    /**
     * Toggles the whole list: if every entry is selected, all are cleared; otherwise all are
     * selected. For example, with 2 of 3 selected, all 3 become selected and the label turns to
     * "取消".
     */
    private void selectAll() {
        int size = mVideoPathList.size();
        boolean isSelectAll = SnapShotVideoDeleUtils.getIsVideoSelectAll(mVideoPathList);
        if (isSelectAll) {
            for (int i = 0; i < size; i++) {
                mVideoPathList.get(i).setSelect(false);
            }
            mTvSelectall.setText("全选");
        }else{
            for (int i = 0; i < size; i++) {
                mVideoPathList.get(i).setSelect(true);
            }
            mTvSelectall.setText("取消");
        }


        mVideoHistoryAdapter.notifyDataSetChanged();

    }


    private void deleteVideoDialog() {
        // No dialog opens when nothing is selected.
        mDeletePath = SnapShotVideoDeleUtils.getVideoDeleteList(mVideoPathList);
        int photoSize = mDeletePath.size();

        if (photoSize > 0) {
            showDeleteDialog(photoSize);
        }
    }

    /**
     * Runs on the UI thread. A database row is removed only when its ".mp4" file was actually
     * deleted, so an undeletable file keeps its history entry. After that, delete mode ends and
     * the list is queried again with the current filters.
     */
    private void deleteV() {
        for (String path : mDeletePath) {
            File file = new File(path + ".mp4");
            boolean isDelete = file.delete();
            if (isDelete) {
                mVideoHistoryDaoUtils.deleteVideoHistoryByPath(path);
            }
        }
        restoreDeleteSelect();
        query();
    }

    public void showDeleteDialog(int photoSize) {
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        View inflate = View.inflate(mActivity, R.layout.dialog_delete, null);
        dialog.setView(inflate);
        final TextView tv_msg = (TextView) inflate.findViewById(R.id.tv_msg);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        // The count is the number of selected paths found by deleteVideoDialog.
        tv_msg.setText("确定删除 " + photoSize + " 个录像?");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除操作
                tv_msg.setText("删除中....");
                // Deletion runs before dismiss, so the dialog stays open until deleteV returns.
                deleteV();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_filtrate_address:
                getHistoryLocation();
                break;
            case R.id.ll_filtrate_time:
                getHistoryTime();
                break;
            case R.id.rl_delete:
                deleteVideoDialog();
                break;
            case R.id.rl_deleteall:
                selectAll();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Leaves delete mode, unregisters the receiver added in onCreateView, and interrupts any
        // copy still running on the executor.
        restoreDeleteSelect();
        mActivity.unregisterReceiver(mSnapShotFReceiver);
        try {
            mExecutorService.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Does nothing unless delete mode is active. Otherwise it clears the checkboxes and selection
     * on every entry, re-enables both filters and hides the delete bar.
     */
    public void restoreDeleteSelect() {
        if (isDeleteSelect) {
            isDeleteSelect = false;
            for (int i = 0; i < mVideoPathList.size(); i++) {
                VideoHistoryEntity videoHistoryEntity = mVideoPathList.get(i);
                videoHistoryEntity.setVisible(false);
                videoHistoryEntity.setPicEnabled(true);
                videoHistoryEntity.setSelect(false);
            }
            mLlFiltrateAddress.setEnabled(true);
            mLlFiltrateTime.setEnabled(true);
            mRlDeleteview.setVisibility(View.GONE);
            mTvSelectall.setText("全选");
            mVideoHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focused to receive the back key in the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the release of back. In delete mode it leaves the mode and consumes
                // the key; otherwise it returns false so the activity handles back as usual.
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isDeleteSelect) {
                        initDeleteSelect();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Same reset as restoreDeleteSelect, but without the isDeleteSelect check.
     */
    private void initDeleteSelect() {
        isDeleteSelect = false;
        for (int i = 0; i < mVideoPathList.size(); i++) {
            VideoHistoryEntity videoHistoryEntity = mVideoPathList.get(i);
            videoHistoryEntity.setVisible(false);
            videoHistoryEntity.setPicEnabled(true);
            videoHistoryEntity.setSelect(false);
        }
        mLlFiltrateAddress.setEnabled(true);
        mLlFiltrateTime.setEnabled(true);
        mRlDeleteview.setVisibility(View.GONE);
        mTvSelectall.setText("全选");
        mVideoHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Any matching broadcast reloads the list using the current filter values.
     */
    class PlaySnapShotFReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            query();
        }
    }

    /**
     * Written on the UI thread by copyVideoFile and read by mRunnable when it starts on the worker
     * thread, so the job uses the most recently requested source and target.
     */
    String copyVideoDir = "";
    String videoPath = "";

    private void copyVideoFile(String path, String filename) {
        copyVideoDir = Constant.VIDEO_PATH + "/" + filename + ".mp4";
        videoPath = path;
        // Shows the touch-blocking overlay and progress bar, which the job hides again when the
        // copy finishes.
        mRlList.setVisibility(View.VISIBLE);
        mCopyPro.setVisibility(View.VISIBLE);
        mExecutorService.execute(mRunnable);

    }

    /**
     * Copy job run on the executor thread. Both the progress updates and the final outcome are
     * posted to the UI thread, because views may only be touched there.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            final FileUtils fileUtils = new FileUtils();
            fileUtils.setCopyFilePro(new FileUtils.CopyFilePro() {
                @Override
                public void pro(final int pro) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCopyPro.setProgress(pro);
                        }
                    });
                }
            });

            // Blocks the worker thread until the copy ends; the result decides which toast is
            // shown.
            final boolean copyFile = fileUtils.copyFile(videoPath, copyVideoDir);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRlList.setVisibility(View.GONE);
                    mCopyPro.setVisibility(View.GONE);
                    if (copyFile) {
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + copyVideoDir)));
                        ToastUtils.showLongToast(mActivity,"下载成功\n"+copyVideoDir);
                    }else{
                        ToastUtils.showShortToast(mActivity,"下载失败");
                    }
                }
            });
        }
    };


}
