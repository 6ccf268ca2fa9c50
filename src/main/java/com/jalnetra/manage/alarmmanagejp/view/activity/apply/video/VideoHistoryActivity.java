/*
 * Shows the history for one video source, either as a three-column grid of saved snapshots or as a
 * one-column list of recorded videos, chosen by the HISTORY_TYPE extra, with the source name taken
 * from HISTORY_N. Rows come from the two DAO helper classes. The time and type pickers write the
 * shared loaction and time fields and then re-run queryS or queryV, which hand the result to the
 * adapter and to the shared lists that clicks and deletion read. A long press starts a selection
 * mode, tracked by isDeleteSelect, in which the filters are disabled, items get checkboxes and a
 * delete bar appears; confirming the dialog removes files and their rows, leaves the mode and
 * queries again. Back leaves selection mode before it finishes the activity, and a broadcast
 * receiver registered in onCreate and removed in onDestroy reloads the video list.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcySnapshotAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyVideoHistoryAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.PickerViewUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SnapShotVideoDeleUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.renverel.green.dao.VideoHistoryDaoUtils;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 视频截图历史记录
 */
public class VideoHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    protected LinearLayout llBack;
    protected TextView tvTitle;
    protected TextView tvBackTo;
    /**
     * Intent extra key whose value, HISTORY_S or HISTORY_V, picks snapshot or video mode; any
     * other value sets up neither list.
     */
    public static final String HISTORY_TYPE = "history_type";
    /**
     * Intent extra key for the video source name, which feeds every snapshot query and is copied
     * into loaction before each video query.
     */
    public static final String HISTORY_N = "history_n";
    public static final String HISTORY_V = "history_v";//历史记录类型之视频
    public static final String HISTORY_S = "history_s";//历史记录类型之截图

    private LinearLayout mLlFiltrateTime;
    private LinearLayout mLlFiltrateType;
    private TextView mFiltrateTime; //筛选时间
    private RelativeLayout mRlLocationSelect;
    private RecyclerView mRcy;//列表
    private RcySnapshotAdapter mSnapshotAdapter;
    private RcyVideoHistoryAdapter mVideoHistoryAdapter;

    /**
     * Time picker choices: "全部" first, then the time of each stored row, rebuilt by
     * initSnapShotData or initVideoData.
     */
    private List<String> mTimeList = new ArrayList<>();//时间列表
    /**
     * Type picker choices, filled only in snapshot mode; queryS maps each label to a database
     * name.
     */
    private List<String> mTyptList = new ArrayList<>();//类型列表
    /**
     * Holds either a picker label or the name queryS converted it to, such as the sentinel
     * "videoname"; the converted value stays between queries, so a later time-only pick keeps the
     * last chosen type.
     */
    private String loaction = "";//筛选类型(对应的视频名称)
    /**
     * Chosen time; the query methods turn "全部" into an empty string, which means no time filter.
     */
    private String time = "";//时间
    private String mHtype;//历史记录类型
    private String mVideoName;//视频播放名
    /**
     * Paths in the same order as mSnapShotList, so the adapter position of a tapped image indexes
     * the matching path in ZoomSnapShotActivity.
     */
    private ArrayList<String> mPicPathList = new ArrayList<>(); //点击展示大图的截图路径集合
    /**
     * Current video rows; adapter positions index into it for playback and selection, and
     * selection mode marks its entities.
     */
    private List<VideoHistoryEntity> mVideoPathList = new ArrayList<>(); //点击播放视频的路径集合
    /**
     * Snapshot rows last stored by initQueryResultSView; selection flags are set on these
     * entities.
     */
    private List<VideoTakeSnapShotEntity> mSnapShotList;

    //删除部分
    private LinearLayout mRlDeleteview;
    private RelativeLayout mRlDelete;//删除按钮容器
    private RelativeLayout mRlDeleteall;//全选按钮容器
    private TextView mTvSelectall;//全选
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;
    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    /**
     * Paths of the selected items, gathered before the confirm dialog opens and read when it is
     * confirmed.
     */
    private List<String> mDeletePath; //删除截图、视频，路径集合
    /**
     * True while selection mode is on; the restore methods and onBackPressed act on it only when
     * it is set.
     */
    private boolean isDeleteSelect = false;//是否有删除选择-返回时删除效果置为正常

    private PlaySnapShotReceiver mPlaySnapShotReceiver;//播放截图广播
    /**
     * Every broadcast matching the filter set in onCreate re-runs queryV so the video list shows
     * current rows.
     */
    class PlaySnapShotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryV();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_history);

        /**
         * 历史记录类型
         */
        mHtype = getIntent().getStringExtra(HISTORY_TYPE);
        mVideoName = getIntent().getStringExtra(HISTORY_N);

        // The DAO helpers must exist before initView, because initView loads the time picker
        // choices through them.
        mVideoHistoryDaoUtils = new VideoHistoryDaoUtils(this);
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(this);

        // initView must run before initListener and the list setup, which use the views it finds.
        initView();

        //注册 播放视频/截图广播
        mPlaySnapShotReceiver = new PlaySnapShotReceiver();
        IntentFilter playSnapShot = new IntentFilter("com.play.ss");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(mPlaySnapShotReceiver,playSnapShot);

        // Only snapshot mode gets a type filter; its three labels are mapped to database names in
        // queryS, and initSRcyView ends with the first queryS.
        if (HISTORY_S.equals(mHtype)) {
            mTyptList.add("全部");
            mTyptList.add("实时视频截图");
            mTyptList.add("录像截图");
            initSRcyView();
        } else if (HISTORY_V.equals(mHtype)) {
            initVRcyView();
        }

        initListener();
    }

    /**
     * 同步数据
     */
    private void syncData(){
        //截图
        List<String> spList = ToolUtils.getFilePaths(getExternalFilesDir("ayjjSnapShotPic"));
        List<VideoTakeSnapShotEntity> vss = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShot();
        if (spList != null && spList.size() >0){

            if (vss != null && vss.size() > 0){
                int len = spList.size();
                int len2 = vss.size();

                for (int i=0; i < len2;i++){
                    VideoTakeSnapShotEntity write = vss.get(i);
                    String vp = "" + write.getPath();
                    boolean isDelete = true;

                    for (int j = 0; j < len; j++) {
                        String bp = "" + spList.get(j);
                        if (bp.equals(vp)) {
                            isDelete = false; //不能立即删除，有可能是重复的数据
                            break;
                        }
                    }
                    if (isDelete) {
                        mVideoTakeSnapShotDaoUtils.deleteVideoTakeSnapShot(write); //删除数据库中有的，磁盘中没有的数据
                    }
                }
            }
        }else{
            mVideoTakeSnapShotDaoUtils.deleteAll();
        }

        //视频
        List<String> spList0 = ToolUtils.getFilePaths(getExternalFilesDir("ayjjPlayVideo"));
        List<VideoHistoryEntity> vhs = mVideoHistoryDaoUtils.queryVideoHistory();
        if (spList0 != null && spList0.size() >0){
            if (vhs != null && vhs.size() > 0){
                int len2 = vhs.size();
                int len = spList0.size();

                for (int i=0; i < len2;i++){
                    VideoHistoryEntity write = vhs.get(i);
                    String vp = write.getPath() + "";
                    boolean isDelete = true;

                    for (int j = 0; j < len; j++) {
                        String bp = "" + spList0.get(j);
                        if(bp.contains(vp)){
                            isDelete = false; //不能立即删除，有可能是重复的数据
                            break;
                        }
                    }

                    if (isDelete) {
                        mVideoHistoryDaoUtils.deleteVideoHistory(write); //删除数据库中有的，磁盘中没有的数据
                    }
                }
            }
        }else{
            mVideoHistoryDaoUtils.deleteAll();
        }
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        mRlLocationSelect = (RelativeLayout) findViewById(R.id.rl_location_select);
        mLlFiltrateType = (LinearLayout) findViewById(R.id.ll_filtrate_type);
        tvBackTo = (TextView) findViewById(R.id.tv_backTo);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mRcy = (RecyclerView) findViewById(R.id.rcy_history);
        mLlFiltrateTime = (LinearLayout) findViewById(R.id.ll_filtrate_time);
        mFiltrateTime = (TextView) findViewById(R.id.filtrate_time);

        tvBackTo.setText("实时视频");
        // Snapshot mode shows the type filter row and video mode hides it; each mode loads its own
        // time choices.
        if (HISTORY_S.equals(mHtype)) {//截图
            tvTitle.setText("截图");
            mRlLocationSelect.setVisibility(View.VISIBLE);
            initSnapShotData();//初始化  筛选位置、时间更新数据
        } else if (HISTORY_V.equals(mHtype)) {//视频
            tvTitle.setText("录像");
            mRlLocationSelect.setVisibility(View.GONE);
            initVideoData();//初始化  筛选时间更新数据
        }

        //删除部分
        mRlDeleteview = (LinearLayout) findViewById(R.id.rl_deleteview);
        mRlDelete = (RelativeLayout) findViewById(R.id.rl_delete);
        mRlDeleteall = (RelativeLayout) findViewById(R.id.rl_deleteall);
        mTvSelectall = (TextView) findViewById(R.id.tv_selectall);
    }

    /**
     * The type filter gets a listener in both modes, but in video mode its container is hidden.
     */
    private void initListener() {
        llBack.setOnClickListener(this);
        mLlFiltrateType.setOnClickListener(this);
        mLlFiltrateTime.setOnClickListener(this);

        //删除部分
        mRlDelete.setOnClickListener(this);
        mRlDeleteall.setOnClickListener(this);
    }

    /**
     * Snapshot time choices come only from rows returned by queryVideoTakeSnapShotByNameNoTimeLike
     * for mVideoName; "全部" goes first so the picker can clear the filter. Example: rows with times
     * A, A and B build ["全部", A, A, B] before the list passes through ToolUtils.repetitionList.
     */
    public void initSnapShotData(){
        mTimeList.clear();
        List<String> snapList = new ArrayList<>();
        snapList.add("全部");
        List<VideoTakeSnapShotEntity> times = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameNoTimeLike(mVideoName);

        if (times != null && times.size() > 0){
            int len = times.size();
            for (int i = 0 ; i < len;i++){
                VideoTakeSnapShotEntity entity = times.get(i);
                snapList.add(entity.getTime());
            }
        }
        mTimeList =  ToolUtils.repetitionList(snapList);
    }
    /**
     * Unlike snapshot mode, video time choices come from every stored video row, not only those
     * for mVideoName.
     */
    public void initVideoData(){
        mTimeList.clear();
        List<String> snapList = new ArrayList<>();
        snapList.add("全部");
        List<VideoHistoryEntity> times = mVideoHistoryDaoUtils.queryVideoHistory();
        if (times != null && times.size() > 0){
            int len = times.size();
            for (int i = 0 ; i < len;i++){
                VideoHistoryEntity entity = times.get(i);
                snapList.add(entity.getTime());
            }
        }
        mTimeList =  ToolUtils.repetitionList(snapList);
    }

    /**
     * Shows the time picker; the chosen value goes into time and re-runs the query for the current
     * mode, and only video mode shows the value in mFiltrateTime.
     */
    private void getHistoryTime() {/**历史记录筛选时间*/
        PickerViewUtil builder = new PickerViewUtil();
        builder.getConditionPicker(VideoHistoryActivity.this, mTimeList,"时间");
        builder.setOnSelectPickerListener(new PickerViewUtil.OnSelectPickerListener() {
            @Override
            public void onSelectPicker(String value) {
                time = value;

                if (HISTORY_S.equals(mHtype)) {//截图
                    queryS();
                } else if (HISTORY_V.equals(mHtype)) {//视频
                    mFiltrateTime.setText(time);
                    queryV();
                }
            }
        });
    }

    /**
     * Shows the type picker over mTyptList; the chosen label replaces loaction and queryS converts
     * it.
     */
    private void getHistoryType() {/**历史记录筛选类型*/
        PickerViewUtil builder = new PickerViewUtil();
        builder.getConditionPicker(VideoHistoryActivity.this, mTyptList,"类型");
        builder.setOnSelectPickerListener(new PickerViewUtil.OnSelectPickerListener() {

            @Override
            public void onSelectPicker(String value) {
                loaction = value;
                queryS();
            }
        });
    }

    /**
     * Three-column snapshot grid; the adapter starts with no data and gets its rows from the
     * queryS call at the end.
     */
    private void initSRcyView() {
        mRcy.setLayoutManager(new GridLayoutManager(this, 3));
        mRcy.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.divider_rcy_shape));

        mSnapshotAdapter = new RcySnapshotAdapter(R.layout.item_rcy_snapshot, null);
        mSnapshotAdapter.setContext(this);
        mSnapshotAdapter.openLoadAnimation(5);
        mSnapshotAdapter.isFirstOnly(true);// true：一屏显示完后就不动了，false：接着动
        //设置空页面，刷新也能用到
        mSnapshotAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcy.getParent());

        mRcy.setAdapter(mSnapshotAdapter);

        // 设置子控件的点击事件
        mSnapshotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the image opens the full view at this position with the whole path list,
                // which is why mPicPathList must follow adapter order.
                if (view.getId() == R.id.iv_pic) {
                    //点击查看大图
                    Intent intent = new Intent(VideoHistoryActivity.this, ZoomSnapShotActivity.class);
                    intent.putExtra("picpath_pos", position);/** 点击的是哪张图片位置 */
                    intent.putStringArrayListExtra("picpath_list", mPicPathList); /** 图片路径集合 */
                    startActivity(intent);
                } else if (view.getId() == R.id.cb_snapshot) {
                    //选中
                    if (mSnapShotList.get(position).isSelect()) {
                        mSnapShotList.get(position).setSelect(false);
                    } else {
                        mSnapShotList.get(position).setSelect(true);
                    }
                    mSnapshotAdapter.notifyItemChanged(position);
                    isSnapShotSelectAll();
                }
            }
        });
        mSnapshotAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    //长按 图片显示多选框。。。
                    showSnapShotDeleteView(position);
                }
                return false;
            }
        });

        queryS();
    }

    /**
     * Turns picker labels into query arguments, then runs one of four DAO queries. "全部" or an
     * empty type becomes the sentinel "videoname"; "录像截图" becomes mVideoName + "_录像" and "实时视频截图"
     * becomes mVideoName. Example with mVideoName "cam1": picking "录像截图" while time is "全部" sets
     * loaction "cam1_录像" and time "", so queryVideoTakeSnapShotByNameTime("cam1_录像", "") runs.
     */
    public void queryS() {/**历史记录筛选之类型、时间 查询*/
        if ("全部".equals(loaction) || TextUtils.isEmpty(loaction)){
            loaction = "videoname";
        }

        if ("录像截图".equals(loaction)){
            loaction = mVideoName + "_录像";
        }else if ("实时视频截图".equals(loaction)){
            loaction = mVideoName;
        }

        if ("全部".equals(time)){
            time = "";
        }

        // The sentinel branch queries by mVideoName itself and adds the time only when one is
        // chosen.
        if ("videoname".equals(loaction)){
            if (TextUtils.isEmpty(time)){//时间为空 查询全部 按视频名称（实时或录像）
                List<VideoTakeSnapShotEntity> mSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameNoTimeLike(mVideoName);
                initQueryResultSView(mSnapShotList);
            }else{//时间不为空 按时间查询 及视频名称（实时或录像）
                List<VideoTakeSnapShotEntity> mSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameTimeLike(mVideoName,time);
                initQueryResultSView(mSnapShotList);
            }
        }else{//录像截图、实时同一画面截图
            if (!"videoname".equals(loaction)){
                if (TextUtils.isEmpty(time)){//loaction_视频名称查询全部
                    List<VideoTakeSnapShotEntity> mSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameTime(loaction,time);
                    initQueryResultSView(mSnapShotList);
                }else{//loaction_视频名称 + 时间查询
                    List<VideoTakeSnapShotEntity> mSnapShotList = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShotByNameAndTime(loaction,time);
                    initQueryResultSView(mSnapShotList);
                }
            }
        }
    }

    /**
     * Only a non-empty result replaces the stored snapshot list and rebuilds mPicPathList, but the
     * adapter is given the result in every case, so the empty view set in initSRcyView can appear.
     */
    private void initQueryResultSView(List<VideoTakeSnapShotEntity> mSnapShotList){
        if (mSnapShotList != null && mSnapShotList.size() > 0) {
            //赋值全局筛选、删除变量集合
            mPicPathList.clear();
            // The parameter shares the field's name, so this. is what stores the rows used for
            // selection and deletion.
            this.mSnapShotList = mSnapShotList;
            for (VideoTakeSnapShotEntity vts : mSnapShotList) {
                mPicPathList.add(vts.getPath());
            }
        }
        mSnapshotAdapter.setNewData(mSnapShotList);
    }

    /**
     * One-column video list, set up like the snapshot grid and ending with the first queryV.
     */
    private void initVRcyView() {
        mRcy.setLayoutManager(new GridLayoutManager(this, 1));
        mRcy.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.divider_rcy_shape));

        mVideoHistoryAdapter = new RcyVideoHistoryAdapter(R.layout.item_rcy_videohistory, null);
        mVideoHistoryAdapter.setContext(this);
        mVideoHistoryAdapter.openLoadAnimation(5);
        mVideoHistoryAdapter.isFirstOnly(true);// true：一屏显示完后就不动了，false：接着动
        //设置空页面，刷新也能用到
        mVideoHistoryAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcy.getParent());

        mRcy.setAdapter(mVideoHistoryAdapter);

        // 设置子控件的点击事件
        mVideoHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens VideoHistoryPlayActivity with the entity at this position as
                // a Parcelable extra and "activity" as its source marker.
                if (view.getId() == R.id.ll_item_video) {
                    Intent intent = new Intent(VideoHistoryActivity.this, VideoHistoryPlayActivity.class);
                    intent.putExtra("video_entity", (Parcelable) mVideoPathList.get(position));
                    intent.putExtra("video_from","activity");
                    startActivity(intent);
                } else if (view.getId() == R.id.cb_video) {
                    //选中
                    if (mVideoPathList.get(position).isSelect()) {
                        mVideoPathList.get(position).setSelect(false);
                    } else {
                        mVideoPathList.get(position).setSelect(true);
                    }
                    mVideoHistoryAdapter.notifyItemChanged(position);
                    isVideoSelectAll();
                }
            }
        });
        mVideoHistoryAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item_video) {
                    //长按 图片显示多选框。。。
                    showVideoDeleteView(position);
                }
                return false;
            }
        });

        queryV();
    }

    /**
     * The name filter is always mVideoName. With a name and a time set,
     * queryVideoHistoryByNameAndTime runs; otherwise queryVideoHistoryByNameTime gets the name and
     * a possibly empty time. Example: name "cam1" with time "全部" turns time into "", so
     * queryVideoHistoryByNameTime("cam1", "") runs.
     */
    public void queryV() {/**历史记录筛选之时间 查询*/
        loaction = mVideoName;
        if ("全部".equals(time)){
            time = "";
        }

        if (!TextUtils.isEmpty(loaction) && !TextUtils.isEmpty(time)){//loaction_mvideoName_time
            if (!TextUtils.isEmpty(loaction) && !TextUtils.isEmpty(time)){
                List<VideoHistoryEntity> videoList = mVideoHistoryDaoUtils.queryVideoHistoryByNameAndTime(loaction,time);
                initQueryResultView(videoList);
            }else  if (TextUtils.isEmpty(loaction) && TextUtils.isEmpty(time)){
                List<VideoHistoryEntity> videoList = mVideoHistoryDaoUtils.queryVideoHistory();
                initQueryResultView(videoList);
            }
        }else{
            List<VideoHistoryEntity> videoList = mVideoHistoryDaoUtils.queryVideoHistoryByNameTime(loaction,time);
            initQueryResultView(videoList);
        }
    }

    /**
     * Only a non-empty result replaces mVideoPathList, which then is the same list object passed
     * to setNewData; an empty result still goes to the adapter.
     */
    private void initQueryResultView(List<VideoHistoryEntity> videoList){
        if (videoList != null && videoList.size() > 0) {
            mVideoPathList.clear();
            mVideoPathList = videoList;
        }
        mVideoHistoryAdapter.setNewData(videoList);
    }


    /**
     * Puts every snapshot into checkbox mode with image taps disabled, and does nothing when there
     * are no rows. Both filters are disabled so a new query cannot swap the list while items are
     * marked.
     */
    private void showSnapShotDeleteView(int position) {//长按  图片显示多选框

        if (mSnapShotList != null && mSnapShotList.size() > 0) {
            isDeleteSelect = true;
            int len = mSnapShotList.size();

            mLlFiltrateType.setEnabled(false);
            mLlFiltrateTime.setEnabled(false);
            for (int i = 0; i < len; i++) {
                mSnapShotList.get(i).setVisible(true);
                mSnapShotList.get(i).setPicEnabled(false);//显示多选框置为false 不点击可编辑
            }
            // The pressed item starts selected, so a long press alone marks one item.
            mSnapShotList.get(position).setSelect(true);
            mRlDeleteview.setVisibility(View.VISIBLE);
            mSnapshotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows "取消" when SnapShotVideoDeleUtils.getIsSelectAll reports all selected, otherwise "全选".
     */
    private void isSnapShotSelectAll(){
        if (SnapShotVideoDeleUtils.getIsSelectAll(mSnapShotList)){
            mTvSelectall.setText("取消");
        }else{
            mTvSelectall.setText("全选");
        }
    }

    /**
     * One button both selects and clears: if getIsSelectAll is true every flag is cleared,
     * otherwise every flag is set. Example: 2 of 5 marked becomes 5 marked with label "取消";
     * pressing again gives 0 marked and "全选".
     */
    private void snapShotSelectAll() {//多选框全选或全部取消
        int len = mSnapShotList.size();
        if (SnapShotVideoDeleUtils.getIsSelectAll(mSnapShotList)) {
            for (int i = 0; i < len; i++) {
                mSnapShotList.get(i).setSelect(false);
            }
            mTvSelectall.setText("全选");
        } else {
            for (int i = 0; i < len; i++) {
                mSnapShotList.get(i).setSelect(true);
            }
            mTvSelectall.setText("取消");
        }
        mSnapshotAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the paths of selected snapshots; the dialog opens only when at least one is
     * selected, and type 0 sends the confirmation to deletePic.
     */
    private void deleteSnapShot() {//查询选中的图片（删除状态下  点击删除按钮）
        mDeletePath = SnapShotVideoDeleUtils.getDeleteList(mSnapShotList);
        int len = mDeletePath.size();
        if (len > 0) {
            showDeleteDialog(len,0);
        }
    }

    /**
     * A row is removed only when its file was deleted, so a file that cannot be removed keeps its
     * row. restoreDeleteSelect runs before queryS, while mSnapShotList still holds the entities
     * the adapter showed.
     */
    private void deletePic(){//删除图片
        for (String path : mDeletePath){
            File imgs = new File(path);
            if (imgs.delete()){
                mVideoTakeSnapShotDaoUtils.deleteVideoTakeSnapShotByPath(path);
            }
        }
        restoreDeleteSelect();
        queryS();
    }

    /**
     * Hides the checkboxes, re-enables images, clears every flag, re-enables both filters and
     * hides the delete bar. The isDeleteSelect guard makes a second call do nothing.
     */
    public void restoreDeleteSelect() {//恢复正常模式
        if (isDeleteSelect) {
            isDeleteSelect = false;
            int len = mSnapShotList.size();
            for (int i = 0; i < len; i++) {
                mSnapShotList.get(i).setVisible(false);
                mSnapShotList.get(i).setPicEnabled(true);//显示多选框置为true 可点击可编辑
                mSnapShotList.get(i).setSelect(false);//置多选关闭
            }

            mLlFiltrateType.setEnabled(true);
            mLlFiltrateTime.setEnabled(true);
            mTvSelectall.setText("全选");
            mRlDeleteview.setVisibility(View.GONE);

            mSnapshotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Video form of showSnapShotDeleteView; only the time filter is disabled, since video mode
     * hides the type row.
     */
    private void showVideoDeleteView(int position) {//长按  录像显示多选框

        if (mVideoPathList != null && mVideoPathList.size() > 0) {
            isDeleteSelect = true;
            int len = mVideoPathList.size();

            mLlFiltrateTime.setEnabled(false);
            for (int i = 0; i < len; i++) {
                mVideoPathList.get(i).setVisible(true);
                mVideoPathList.get(i).setPicEnabled(false);//显示多选框置为false 不点击可编辑
            }
            mVideoPathList.get(position).setSelect(true);
            mRlDeleteview.setVisibility(View.VISIBLE);
            mVideoHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same label rule as isSnapShotSelectAll, using the video check of SnapShotVideoDeleUtils.
     */
    private void isVideoSelectAll(){
        if (SnapShotVideoDeleUtils.getIsVideoSelectAll(mVideoPathList)){
            mTvSelectall.setText("取消");
        }else{
            mTvSelectall.setText("全选");
        }
    }

    /**
     * Same toggle as snapShotSelectAll, applied to the video entities.
     */
    private void videoSelectAll() {//多选框全选或全部取消
        int len = mVideoPathList.size();
        if (SnapShotVideoDeleUtils.getIsVideoSelectAll(mVideoPathList)) {
            for (int i = 0; i < len; i++) {
                mVideoPathList.get(i).setSelect(false);
            }
            mTvSelectall.setText("全选");
        } else {
            for (int i = 0; i < len; i++) {
                mVideoPathList.get(i).setSelect(true);
            }
            mTvSelectall.setText("取消");
        }
        mVideoHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected video paths; type 1 sends the confirmation to deleteV.
     */
    private void deleteVideoDialog() {//查询选中的录像（删除状态下  点击删除按钮）
        mDeletePath = SnapShotVideoDeleUtils.getVideoDeleteList(mVideoPathList);
        int len = mDeletePath.size();
        if (len > 0) {
            showDeleteDialog(len,1);
        }
    }

    /**
     * Stored video paths have no extension: the file deleted is path + ".mp4", while the row is
     * removed by the bare path. Example: stored "/x/clip" deletes "/x/clip.mp4" and then the row
     * for "/x/clip".
     */
    private void deleteV(){
        for (String path : mDeletePath){
            File videoh = new File( path + ".mp4");
            if (videoh.delete()){
                mVideoHistoryDaoUtils.deleteVideoHistoryByPath(path);
            }
        }
        restoreVideoDeleteSelect();
        queryV();
    }

    /**
     * Leaves video selection mode the same way restoreDeleteSelect does, re-enabling only the time
     * filter.
     */
    public void restoreVideoDeleteSelect() {//恢复正常模式
        if (isDeleteSelect) {
            isDeleteSelect = false;
            int len = mVideoPathList.size();
            for (int i = 0; i < len; i++) {
                mVideoPathList.get(i).setVisible(false);
                mVideoPathList.get(i).setPicEnabled(true);//显示多选框置为true 可点击可编辑
                mVideoPathList.get(i).setSelect(false);//置多选关闭
            }

            mLlFiltrateTime.setEnabled(true);
            mTvSelectall.setText("全选");
            mRlDeleteview.setVisibility(View.GONE);

            mVideoHistoryAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds a confirm dialog from dialog_delete. Type 0 means snapshots and type 1 means videos,
     * which picks both the message and the deletion run on confirm. Example: size 3 with type 0
     * shows "确定删除 3 张截图?".
     */
    public  void showDeleteDialog(int size,int type){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_delete, null);
        dialog.setView(view);

        final TextView msg = view.findViewById(R.id.tv_msg);
        TextView mCancel = view.findViewById(R.id.tv_cancel);
        TextView mConfirm = view.findViewById(R.id.tv_confirm);

        String message = "";
        if (type == 0) {
            message = "确定删除 " + size + " 张截图?";
        } else if (type == 1) {//视频
            message = "确定删除 " + size + " 个录像?";
        }
        msg.setText(message);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion runs on the UI thread right after this text is set, then the dialog
                // closes; cancel only closes it, so selection mode stays on.
                msg.setText("删除中....");
                if (type == 0) {//图片
                    deletePic();
                } else if (type == 1) {//视频
                    deleteV();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Delete and select-all act on the list of the current mode; the two filter rows open their
     * pickers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_delete://删除
                if (HISTORY_S.equals(mHtype)) {//截图
                    deleteSnapShot();
                } else if (HISTORY_V.equals(mHtype)) {//视频
                    deleteVideoDialog();
                }
                break;
            case R.id.rl_deleteall://全选
                if (HISTORY_S.equals(mHtype)) {//截图
                    snapShotSelectAll();
                } else if (HISTORY_V.equals(mHtype)) {//视频
                    videoSelectAll();
                }
                break;
            case R.id.ll_filtrate_type:
                getHistoryType();
                break;
            case R.id.ll_filtrate_time:
                getHistoryTime();
                break;
        }
    }

    /**
     * In selection mode back only leaves that mode; otherwise the activity finishes as usual.
     */
    @Override
    public void onBackPressed() {
        if (HISTORY_S.equals(mHtype)) {
            if (isDeleteSelect) {
                restoreDeleteSelect();
                return;
            }
        } else if (HISTORY_V.equals(mHtype) && isDeleteSelect) {
            restoreVideoDeleteSelect();
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mPlaySnapShotReceiver);
        super.onDestroy();
    }
}
