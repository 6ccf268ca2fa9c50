/*
 * Live-video screen with a player container (playRootRL) on top and a panel area below it. The
 * panel area shows exactly one of five panels at a time: the play toolbar, the project list, the
 * camera list, the favorites list or the pan/tilt pad. Choosing a camera from recent covers, the
 * camera list, the favorites list or a picker result goes through getRealPlayUrl. That call
 * fetches a live URL through SchoolModel and passes it to playRootRL.startRealPlay, and the
 * player's callbacks then refresh which toolbar buttons are enabled. Search input is debounced
 * into server queries, and a two-minute Handler loop posts a heartbeat for the device codes the
 * player reports. EventBus messages reload the recent covers or the favorites. The listeners
 * assume the views found in initView exist, and every request needs the schoolModel created in
 * initData.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.bean.school.HIkProjectListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikFavoriteListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikMsgResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikVideoInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikcameraListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikCameraRecAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikFaviteRecAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikProjectRecAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikRecentlyRecAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget.HikActionBtn;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget.HikPlayerContentRL;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the player container's listener, it receives play, stop, capture, record, voice and
 * favorite-button events from playRootRL.
 */
public class HikRealPlayActivity extends BaseActivity implements HikPlayerContentRL.OnHikPlayerContentListener {

    private RelativeLayout topView;
    //标题
    private TextView titleTV;
    //播放view的容器
    protected HikPlayerContentRL playRootRL;
    //下方滚动view
    private ScrollView playScrollView;
    //播放控制栏 抓拍
    private HikActionBtn captureBtn;
    //播放控制栏 画面模式
    private HikActionBtn modeBtn;
    //播放控制栏 图像
    private HikActionBtn pictureBtn;
    //播放控制栏 停止
    private HikActionBtn stopBtn;
    //最近使用列表 recyclerview
    private RecyclerView recentlyRecyclerView;
    //最近的适配器
    private HikRecentlyRecAdapter recentlyRecAdapter;
    //工程列表布局
    private LinearLayout hikProjectLL;
    //工程编辑框
    private EditText projectListEditText;
    //工程列表
    private RecyclerView projectRecyclerView;
    //工程列表适配器
    private HikProjectRecAdapter projectRecAdapter;
    /**
     * Starts null and is replaced by each successful getProjectList. The item click indexes into
     * this field, so it must be the same list the adapter was last given.
     */
    private List<HIkProjectListResponse.HikProjectListModel> projectList;
    //摄像机列表布局
    private LinearLayout hikCameratLL;
    //摄像机编辑框
    private EditText cameraListEditText;
    //摄像机列表
    private RecyclerView cameraRecyclerView;
    //摄像机列表适配器
    private HikCameraRecAdapter cameraRecAdapter;
    /**
     * Same rule as projectList: replaced on each successful getCameraList, and read by position in
     * the camera item click.
     */
    private List<HikcameraListResponse.HikCameraListModel> cameraList;
    //收藏列表布局
    private LinearLayout hikfavoriteLL;
    //收藏列表
    private SwipeMenuRecyclerView favoriteRecyclerView;
    //收藏列表适配器
    private HikFaviteRecAdapter faviteRecAdapter;
    /**
     * The raw favorite groups from the last successful fetch. transferFavoriteData flattens them
     * into adapter rows, and it is null until that first fetch succeeds.
     */
    private List<HikFavoriteListResponse.HikFavoriteListModel> favoriteList;

    //云台控制
    private ScrollView clientScrollView;
    private Button clientUpBtn;
    private Button clientDownBtn;
    private Button clientLeftBtn;
    private Button clientRightBtn;
    private Button clientLeftUpBtn;
    private Button clientRightUpBtn;
    private Button clientLeftDownBtn;
    private Button clientRightDownBtn;

    private Button focusBtn;
    private Button zoomBtn;
    private Button irisBtn;

    /**
     * Set by a project row click just before showCameraList, and sent as projectId by every
     * getCameraList, including debounced searches.
     */
    private String currentProjectId;
    private int hikCommandType;

    /**
     * Set on a press and cleared on release or cancel, so a second ACTION_DOWN while a direction
     * is held sends no extra start command.
     */
    private boolean didClientClick = false;
    /**
     * Turns presses on the eight direction buttons into pan/tilt commands: ACTION_DOWN sends
     * action 0 (start) and ACTION_UP or ACTION_CANCEL sends action 1 (stop) for the same direction
     * key. Moves and other actions are ignored.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = 0;
            String key = null;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                action = 0;
                //如果正在收到回调，不重复发送指令
                if (didClientClick) {
                    // Returning early here means no start command is sent while another press is
                    // already active.
                    return false;
                } else {
                    didClientClick = true;
                }
            }
            else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                action = 1;
                didClientClick = false;
            } else {
                return false;
            }

            // The command targets whichever video window the player currently reports as active.
            HikVideoInfoBean videoInfoBean = playRootRL.getCurrentVideoInfoBean();

            // For an id not listed below, key stays null, and clientContorl then sends nothing.
            switch (v.getId()) {
                case R.id.btn_client_up:
                    key = "UP";
                    break;
                case R.id.btn_client_down:
                    key = "DOWN";
                    break;
                case R.id.btn_client_left:
                    key = "LEFT";
                    break;
                case R.id.btn_client_right:
                    key = "RIGHT";
                    break;
                case R.id.btn_client_left_up:
                    key = "LEFT_UP";
                    break;
                case R.id.btn_client_right_up:
                    key = "RIGHT_UP";
                    break;
                case R.id.btn_client_left_down:
                    key = "LEFT_DOWN";
                    break;
                case R.id.btn_client_right_down:
                    key = "RIGHT_DOWN";
                    break;
            }
            clientContorl(videoInfoBean.getCameraId(), videoInfoBean.getCapability(),
                    action, key);
            // Returning false leaves the event to the Button's own touch handling as well, so its
            // pressed state still shows.
            return false;
        }
    };

    private SchoolModel schoolModel;

    /**
     * 0 means the project search field and 1 means the camera field. The debounced runnable checks
     * only the field edited last.
     */
    private int inputViewType = 0;
    private String cameraKey = "";
    /**
     * The key last searched. Comparing against it skips a request when the text settles back to
     * what was already queried: with lastCameraKey "" , typing "a" and deleting it within the
     * delay leaves cameraKey "", so nothing is sent.
     */
    private String lastCameraKey = "";
    private String projectKey = "";
    private String lastProjectKey = "";
    private Handler inputHandler = new Handler();
    /**
     * Runs once the input has paused. It records the current key as the last one before fetching,
     * so repeated timer runs with the same text make no further requests.
     */
    private Runnable inputRunnable = new Runnable() {
        @Override
        public void run() {
            if (inputViewType == 0) {
                //project
                if (projectKey.equals(lastProjectKey)) {
                    return;
                } else {
                    lastProjectKey = projectKey;
                    getProjectList();
                }
            } else if (inputViewType == 1){
                //camera
                if (cameraKey.equals(lastCameraKey)) {
                    return;
                } else {
                    lastCameraKey = cameraKey;
                    getCameraList();
                }
            }
        }
    };

    /**
     * Holds favorite group ids toggled by header taps. The ids are kept across favorite reloads,
     * so the collapse state survives a refresh.
     */
    private List<String> expandList;

    @Override
    protected int getLayoutId() {
        return R.layout.act_hik_realplay;
    }

    /**
     * playRootRL is given its activity and listener before layoutViews and resetToolBarState,
     * because both of those read from it. showControlView runs last because it needs every panel
     * view, including clientScrollView, already looked up.
     */
    @Override
    protected void initView() {
        topView = findViewById(R.id.rl_topview);
        titleTV = findViewById(R.id.tv_title);
        titleTV.setText("实时预览");

        playRootRL = findViewById(R.id.rl_play_root);
        playRootRL.setActivity(this);
        playRootRL.setListener(this);


        playScrollView = findViewById(R.id.hik_play_action_scroll);

        captureBtn = findViewById(R.id.hik_capture);
        modeBtn = findViewById(R.id.hik_mode);
        pictureBtn = findViewById(R.id.hik_picture);
        stopBtn = findViewById(R.id.hik_stop);

        captureBtn.setImageAndText(R.drawable.ic_hik_capture,
                0,
                "抓拍", null);
        modeBtn.setImageAndText(R.drawable.ic_hik_mode,
                R.drawable.ic_hik_mode2,
                "四画面", "单画面");
        pictureBtn.setImageAndText(R.drawable.ic_hik_pics, 0, "图像", null);
        stopBtn.setImageAndText(R.drawable.ic_hik_stop, 0, "停止", null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentlyRecyclerView = findViewById(R.id.recycler_recently);
        recentlyRecyclerView.setLayoutManager(layoutManager);
        // The recent-covers list comes from the HikUtils singleton and is swapped in again when a
        // recentlyCoverListChanged event arrives.
        recentlyRecAdapter = new HikRecentlyRecAdapter(this, R.layout.hik_recently_item, HikUtils.getInstant().getRealplayCoverList());
        recentlyRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's own data rather than from a field, so it always
                // matches what is on screen.
                HikUtils.HikRecentlyCoverInfoBean coverInfoBean = (HikUtils.HikRecentlyCoverInfoBean) adapter.getData().get(position);
                getRealPlayUrl(coverInfoBean.isNeedHeartbeat(), coverInfoBean.getCameraId(),
                        coverInfoBean.getCameraName(), coverInfoBean.getCameraIndexCode(), coverInfoBean.getCapability());
            }
        });
        recentlyRecyclerView.setAdapter(recentlyRecAdapter);
        layoutViews();
        resetToolBarState();

        hikProjectLL = findViewById(R.id.ll_hik_project2);
        projectListEditText = findViewById(R.id.editText_project_list);
        projectRecyclerView = findViewById(R.id.recycler_view_project);
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // projectList is still null at this point; rows arrive later through setNewData in
        // getProjectList.
        projectRecAdapter = new HikProjectRecAdapter(this, R.layout.hik_project_item, projectList);
        projectRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentProjectId = projectList.get(position).getProjectId();
                showCameraList();
            }
        });
        projectRecyclerView.setAdapter(projectRecAdapter);

        hikCameratLL = findViewById(R.id.ll_hik_camera);
        cameraListEditText = findViewById(R.id.editText_camera_list);
        cameraRecyclerView = findViewById(R.id.recycler_view_camera);
        cameraRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cameraRecAdapter = new HikCameraRecAdapter(this, R.layout.hik_project_item, cameraList);
        cameraRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HikcameraListResponse.HikCameraListModel cameraListModel = cameraList.get(position);
                int status = cameraListModel.getStatus();
                // Only status 1 is treated as online and played; any other value shows the offline
                // toast. A deviceSource of 4 is what turns on needHeartbeat.
                if (status == 1) {
                    getRealPlayUrl(cameraListModel.getDeviceSource() == 4,
                            cameraListModel.getCameraId(), cameraListModel.getCameraName(),
                            cameraListModel.getCameraIndexCode(),
                            cameraListModel.getCapabilitySet());
                } else {
                    ToastUtils.showShort("该设备已离线");
                }
            }
        });
        cameraRecyclerView.setAdapter(cameraRecAdapter);

        // Must exist before the first transferFavoriteData, which any favorites fetch or header
        // tap can trigger.
        expandList = new ArrayList<>();


        hikfavoriteLL = findViewById(R.id.ll_hik_favorite2);
        favoriteRecyclerView = findViewById(R.id.recycler_view_favorite);
        favoriteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The swipe menu is set up on the list before the adapter is attached below.
        createSwipeMenu();
        faviteRecAdapter = new HikFaviteRecAdapter(this,
                R.layout.hik_favorite_item,
                R.layout.hik_favorite_header,
                null);
        faviteRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                HikFaviteRecAdapter.HikFavoriteSectionModel sectionModel =
                        (HikFaviteRecAdapter.HikFavoriteSectionModel) adapter.getData().get(position);
                // A header tap toggles its group id in expandList and rebuilds every row from
                // favoriteList. Example: groups A (cameras a1, a2) and B (b1) show as
                // A,a1,a2,B,b1; tapping A adds A's id, and the rows become A,B,b1.
                if (sectionModel.isHeader) {
                    String favoriteId = sectionModel.getFavoriteId();
                    if (expandList.contains(favoriteId)) {
                        expandList.remove(favoriteId);
                    } else {
                        expandList.add(favoriteId);
                    }
                    List<HikFaviteRecAdapter.HikFavoriteSectionModel> sectionModelList =
                            transferFavoriteData();
                    adapter.setNewData(sectionModelList);
                } else {
                    // Camera rows carry their camera model in t, and it is played with the same
                    // rules as the camera list.
                    HikcameraListResponse.HikCameraListModel cameraListModel = sectionModel.t;
                    getRealPlayUrl(cameraListModel.getDeviceSource() == 4,
                            cameraListModel.getCameraId(), cameraListModel.getCameraName(),
                            cameraListModel.getCameraIndexCode(),
                            cameraListModel.getCapabilitySet());
                }
            }
        });
        favoriteRecyclerView.setAdapter(faviteRecAdapter);

        clientScrollView = findViewById(R.id.hik_client_scroll);
        clientUpBtn = findViewById(R.id.btn_client_up);
        clientDownBtn = findViewById(R.id.btn_client_down);
        clientLeftBtn = findViewById(R.id.btn_client_left);
        clientRightBtn = findViewById(R.id.btn_client_right);
        clientLeftUpBtn = findViewById(R.id.btn_client_left_up);
        clientRightUpBtn = findViewById(R.id.btn_client_right_up);
        clientLeftDownBtn = findViewById(R.id.btn_client_left_down);
        clientRightDownBtn = findViewById(R.id.btn_client_right_down);

        focusBtn = findViewById(R.id.btn_focus);
        zoomBtn = findViewById(R.id.btn_zoom);
        irisBtn = findViewById(R.id.btn_iris);

        showControlView();
    }

    private void createSwipeMenu() {

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Only rows whose view type is 0 get the red delete item, 150 px wide and as tall
                // as the row.
                if (viewType == 0) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(HikRealPlayActivity.this)
                            .setBackgroundColor(Color.RED)
                            .setText("删除")
                            .setWidth(150)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(deleteItem);
                }
            }
        };

        favoriteRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // Whole-row swiping is turned off, so the delete menu is the only swipe action on this
        // list.
        favoriteRecyclerView.setItemViewSwipeEnabled(false);
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the request, and the adapter position is mapped back
                // to its section row. That row's group id and camera id are what get removed.
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                HikFaviteRecAdapter.HikFavoriteSectionModel sectionModel = faviteRecAdapter.getItem(adapterPosition);
                deleteCameraToFavoriteCamera(sectionModel.getFavoriteId(), sectionModel.t.getCameraId());
            }
        };

        favoriteRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    }

    @Override
    protected void initData() {
        // Every server request in this class goes through this model, so it must be created before
        // any list, play or control call.
        schoolModel = new SchoolModel(this);

        // Only schedules the loop; the first heartbeat goes out after the full delay, not at once.
        startRtmpHeartBeat();
    }

    @Override
    protected void initListener() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        projectListEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 0 marks the project field for the shared debounce in onEditTextChanged.
                onEditTextChanged(0, s.toString());
            }
        });

        cameraListEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 1 marks the camera field.
                onEditTextChanged(1, s.toString());
            }
        });

        // All eight direction buttons share one listener, which tells them apart by view id.
        clientUpBtn.setOnTouchListener(onTouchListener);
        clientDownBtn.setOnTouchListener(onTouchListener);
        clientLeftBtn.setOnTouchListener(onTouchListener);
        clientRightBtn.setOnTouchListener(onTouchListener);

        clientLeftUpBtn.setOnTouchListener(onTouchListener);
        clientLeftDownBtn.setOnTouchListener(onTouchListener);
        clientRightUpBtn.setOnTouchListener(onTouchListener);
        clientRightDownBtn.setOnTouchListener(onTouchListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released before the heartbeat loop is cancelled.
        playRootRL.onDestroy();
        playRootRL.forceStopPlayAll();
        EventBus.getDefault().unregister(this);
        heartBeatHandler.removeCallbacks(rtmpHeartBeatRunnable);
        // Nulling the runnable makes any later startRtmpHeartBeat a no-op, so the loop cannot be
        // scheduled again.
        rtmpHeartBeatRunnable = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // A recentlyCoverListChanged event with data 0 reloads the recent covers; other operation
        // types are ignored. postFavoriteChangedNoti refetches the favorites.
        if (event.getTag().equals("recentlyCoverListChanged")) {
            int operationType = (int) event.getData();
            if (operationType == 0) {
                recentlyRecAdapter.setNewData(HikUtils.getInstant().getRealplayCoverList());
            }
        } else if (event.getTag().equals("postFavoriteChangedNoti")) {
            getFavoriteList();
        }
    }

    /**
     * The five panel show methods follow one pattern: one panel VISIBLE and the other four
     * INVISIBLE (not GONE), so hidden panels keep their layout space.
     */
    private void showControlView() {
        playScrollView.setVisibility(View.VISIBLE);
        hikProjectLL.setVisibility(View.INVISIBLE);
        hikCameratLL.setVisibility(View.INVISIBLE);
        hikfavoriteLL.setVisibility(View.INVISIBLE);
        clientScrollView.setVisibility(View.INVISIBLE);
    }

    /**
     * The project, camera and favorite panels refetch their data each time they are shown.
     */
    private void showProjectList() {
        playScrollView.setVisibility(View.INVISIBLE);
        hikProjectLL.setVisibility(View.VISIBLE);
        hikCameratLL.setVisibility(View.INVISIBLE);
        hikfavoriteLL.setVisibility(View.INVISIBLE);
        clientScrollView.setVisibility(View.INVISIBLE);
        getProjectList();
    }

    private void showCameraList() {
        playScrollView.setVisibility(View.INVISIBLE);
        hikProjectLL.setVisibility(View.INVISIBLE);
        hikCameratLL.setVisibility(View.VISIBLE);
        hikfavoriteLL.setVisibility(View.INVISIBLE);
        clientScrollView.setVisibility(View.INVISIBLE);
        getCameraList();
    }

    private void showFavoriteList() {
        playScrollView.setVisibility(View.INVISIBLE);
        hikProjectLL.setVisibility(View.INVISIBLE);
        hikCameratLL.setVisibility(View.INVISIBLE);
        hikfavoriteLL.setVisibility(View.VISIBLE);
        clientScrollView.setVisibility(View.INVISIBLE);
        getFavoriteList();
    }

    /**
     * Unlike the list panels, the pan/tilt panel loads nothing when shown.
     */
    private void showClient() {
        playScrollView.setVisibility(View.INVISIBLE);
        hikProjectLL.setVisibility(View.INVISIBLE);
        hikCameratLL.setVisibility(View.INVISIBLE);
        hikfavoriteLL.setVisibility(View.INVISIBLE);
        clientScrollView.setVisibility(View.VISIBLE);
    }

    private void getProjectList() {
        JSONObject para = new JSONObject();
        para.put("isRecord", 0);
        // searchKey is sent only when non-empty, so clearing the field asks for the full list.
        // isRecord 0 is sent with every project and camera list request.
        if (projectKey.length() > 0) {
            para.put("searchKey", projectKey);
        }

        schoolModel.getProjectList(para, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object object) {
                if (success) {
                    projectList = (List<HIkProjectListResponse.HikProjectListModel>) object;
                    projectRecAdapter.setNewData(projectList);
                } else {
                    // On failure the callback object is the error message string.
                    ToastUtils.showShort((String) object);
                }
            }
        });
    }

    private void getCameraList() {
        JSONObject para = new JSONObject();
        // Relies on currentProjectId set by the last project row click.
        para.put("projectId", currentProjectId);
        para.put("isRecord", 0);
        if (cameraKey.length() > 0) {
            para.put("searchKey", cameraKey);
        }
        schoolModel.getCameraList(para, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object object) {
                if (success) {
                    cameraList =
                            (List<HikcameraListResponse.HikCameraListModel>) object;
                    cameraRecAdapter.setNewData(cameraList);
                } else {
                    ToastUtils.showShort((String) object);
                }
            }
        });
    }

    private void getFavoriteList() {
        JSONObject para = new JSONObject();
        // Sent with no parameters. On success the rows are rebuilt through transferFavoriteData,
        // which keeps the collapse state stored in expandList.
        schoolModel.getFavoriteList(para, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object object) {
                if (success) {
                    favoriteList = (List<HikFavoriteListResponse.HikFavoriteListModel>)
                            object;
                    List<HikFaviteRecAdapter.HikFavoriteSectionModel> sectionModelList =
                            transferFavoriteData();
                    faviteRecAdapter.setNewData(sectionModelList);
                } else {
                    ToastUtils.showShort((String) object);
                }
            }
        });
    }

    /**
     * Only cameraId goes to the server. The callback captures the other arguments and passes them
     * with the returned live URL to the player.
     */
    private void getRealPlayUrl(boolean needHeartbeat, String cameraId,
                                String cameraName,
                                String cameraIndexCode, String capability) {
        JSONObject para = new JSONObject();
        para.put("cameraId", cameraId);
        schoolModel.getRealplayUrl(para, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object object) {
                if (success) {
                    HikMsgResponse.HikMsgResult result = (HikMsgResponse.HikMsgResult) object;
                    playRootRL.startRealPlay(result.getLiveUrl(), needHeartbeat, cameraId,
                            cameraName,  cameraIndexCode, capability);
                } else {
                    ToastUtils.showShort((String) object);
                }
            }
        });
    }

    /**
     * Sends favoriteId and cameraId through joinFavorite. On success it shows the removal toast
     * and reloads the favorites so the row disappears.
     */
    private void deleteCameraToFavoriteCamera(String favoriteId, String cameraId) {
        JSONObject para = new JSONObject();
        para.put("favoriteId", favoriteId);
        para.put("cameraId", cameraId);
        schoolModel.joinFavorite(para, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object object) {
                if (success) {
                    ToastUtils.showShort("取消监控点完成");
                    getFavoriteList();
                } else {
                    ToastUtils.showShort((String) object);
                }
            }
        });

    }

    @OnClick(R.id.ll_back)
    public void backBtnClick(View v) {
        finish();
    }

    @OnClick({R.id.ll_hik_project, R.id.ll_hik_favorite, R.id.ll_hik_project_back,
            R.id.ll_hik_camera_back, R.id.ll_hik_favorite_back, R.id.ll_hik_client_back,
            R.id.tv_hik_favorite_manage})
    public void onViewClick(View v) {
        // Back from the camera list returns to the project list. The project, favorite and
        // pan/tilt back buttons return to the play toolbar, and the manage label opens
        // HikFavoriteActivty with addOrEdit true.
        switch (v.getId()) {
            case R.id.ll_hik_project:
                showProjectList();
                break;
            case R.id.ll_hik_favorite:
                showFavoriteList();
                break;
            case R.id.ll_hik_project_back:
                showControlView();
                break;
            case R.id.ll_hik_camera_back:
                showProjectList();
                break;
            case R.id.ll_hik_favorite_back:
                showControlView();
                break;
            case R.id.tv_hik_favorite_manage:
                Intent intent = new Intent(this, HikFavoriteActivty.class);
                intent.putExtra("addOrEdit", true);
                startActivity(intent);
                break;
            case R.id.ll_hik_client_back:
                showControlView();
                hideStepper();
                break;
        }
    }

    @OnClick({R.id.hik_capture, R.id.hik_mode, R.id.hik_picture,
            R.id.hik_stop})
    public void onHikPlayAction(View v) {
        switch (v.getId()) {
            case R.id.hik_capture:
                captureAction();
                break;
            case R.id.hik_mode:
                modeAction();
                break;
            case R.id.hik_picture:
                openPicture();
                break;
            case R.id.hik_stop:
                stopPlay();
                break;
        }
    }

    @OnClick(R.id.iv_camera_search)
    public void onCameraSearchClick() {
        // This only shows or hides the field; the text and its key stay in effect for later camera
        // searches.
        if (cameraListEditText.getVisibility() == View.VISIBLE) {
            cameraListEditText.setVisibility(View.INVISIBLE);
        } else {
            cameraListEditText.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_project_search)
    public void onProjectSearchClick() {
        if (projectListEditText.getVisibility() == View.VISIBLE) {
            projectListEditText.setVisibility(View.INVISIBLE);
        } else {
            projectListEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a capture result with type 2 shows a toast, in OnCaptruePictureCallback.
     */
    private void captureAction() {
        playRootRL.capturePicture();
    }

    private void playbackAction() {
    }

    private void recordAction() {

    }

    private void voiceIntercomACtion() {
        ToastUtils.showShort("当前设备没有对讲功能");
    }

    private void clientActin() {
        showClient();
    }

    private void modeAction() {
        playRootRL.toggleMode();
    }

    private void openPicture() {
        startActivity(new Intent(this, HikPicsManagerActivity.class));
    }

    private void stopPlay() {
        playRootRL.stopPlayAll();
    }

    /**
     * Capture and stop are enabled only while the active window is playing, while mode and picture
     * are always enabled. Every play, record and voice callback calls this method.
     */
    private void resetToolBarState() {
        HikVideoInfoBean videoInfoBean = playRootRL.getCurrentVideoInfoBean();
        captureBtn.setEnabled(videoInfoBean.isPlaying());
        modeBtn.setEnabled(true);
        pictureBtn.setEnabled(true);
        stopBtn.setEnabled(videoInfoBean.isPlaying());
    }

    @Override
    public void OnGetPlayUrlCallback(int code) {
        // When the player asks for a URL, a project picker opens with request code 888. The chosen
        // camera comes back through onActivityResult.
        Intent intent = new Intent(this, HikProjectListActivity.class);
        intent.putExtra("isRecord", 0);
        startActivityForResult(intent, 888);
    }

    @Override
    public void OnStartPlayCallback(int code, boolean success, String message) {
        ToastUtils.showShort(message);
        resetToolBarState();
    }

    @Override
    public void OnStopPlayCallback(int code, boolean success, String message) {
        ToastUtils.showShort(message);
        resetToolBarState();
    }

    @Override
    public void OnSoundEnableCallback(int code, boolean success, String message) {

    }

    @Override
    public void OnCaptruePictureCallback(int code, boolean success, int type, String message, String path) {
        // Only type 2 produces a toast; other capture results are silent here.
        if (type == 2) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void OnStartRecordCallback(int code, boolean success, String message, String path) {
        ToastUtils.showShort(message);
        resetToolBarState();
    }

    @Override
    public void OnStopRecordCallback(int code, boolean success, String message, String path) {
        ToastUtils.showShort(message);
        resetToolBarState();
    }

    @Override
    public void OnStartVoiceCallback(int code, boolean success, String message) {
        ToastUtils.showShort(message);

        resetToolBarState();
    }

    @Override
    public void OnStopVoiceCallback(int code, boolean success, String message) {
        ToastUtils.showShort(message);
        resetToolBarState();
    }

    @Override
    public void OnfavoriteBtnClickCallback(String cameraId, String videoName) {
        // The player's favorite button opens HikFavoriteActivty with addOrEdit false and the
        // camera id.
        Intent intent = new Intent(this, HikFavoriteActivty.class);
        intent.putExtra("addOrEdit", false);
        intent.putExtra("cameraId", cameraId);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the player layout with the new screen size and orientation.
        layoutViews();
    }

    /**
     * In portrait the player is screen-wide at 16:9, e.g. a width of 1080 gives 1080*9/16 = 607
     * with integer division, and the top bar and system UI are shown. In landscape it fills the
     * whole screen and hides both. If neither orientation is reported, nothing changes.
     */
    private void layoutViews() {
        ViewGroup.LayoutParams layoutParams = playRootRL.getLayoutParams();


        int scWidth = ScreenUtils.getScreenWidth();
        if (ScreenUtils.isPortrait()) {
            showSystemUI();
            int width = scWidth;
            int height = (scWidth * 9 / 16);
            layoutParams.width = width;
            layoutParams.height = height;
            playRootRL.layoutViews(width, height);
            showOrHideControlArea(true);
        } else if (ScreenUtils.isLandscape()){
            hideSystemUI();
            showOrHideControlArea(true);
            // The second call decides the result, so the top bar ends up GONE in landscape.
            showOrHideControlArea(false);
            int scHeight = ScreenUtils.getScreenHeight();
            int width = scWidth;
            int height = scHeight;
            layoutParams.width = width;
            layoutParams.height = height;
            playRootRL.layoutViews(width, height);
        }
    }

    private void showOrHideControlArea(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        topView.setVisibility(visible);
    }

    private void hideSystemUI() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        View decorView = getWindow().getDecorView();
        // The immersive-sticky flags are applied only from KitKat on, while the window
        // FLAG_FULLSCREEN below is set on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            // Hide navigation bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // Hide status bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverses hideSystemUI: shows the action bar, clears the system UI flags and removes
     * FLAG_FULLSCREEN.
     */
    private void showSystemUI() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showStepper(String name, int type) {
    }

    private void hideStepper() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any extras are read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 888) {
            String cameraId = data.getStringExtra("cameraId");
            String cameraName = data.getStringExtra("cameraName");
            String capability = data.getStringExtra("capability");
            String cameraIndexCode = data.getStringExtra("cameraIndexCode");
            // needHeartbeat defaults to false when the picker leaves it out.
            boolean needHeartbeat = data.getBooleanExtra("needHeartbeat", false);
            getRealPlayUrl(needHeartbeat,
                    cameraId, cameraName, cameraIndexCode, capability);
        }
    }

    //expandList 中记录的是已折叠的收藏分组，未折叠的分组会展开显示其下的摄像机
    private List<HikFaviteRecAdapter.HikFavoriteSectionModel> transferFavoriteData () {
        // Headers come first, each followed by its cameras only when the group is expanded. Each
        // camera row also gets its group id, which the swipe delete uses.
        List<HikFaviteRecAdapter.HikFavoriteSectionModel> sectionModelList = new ArrayList<>();
        for (int index = 0; index < favoriteList.size(); index++) {
            HikFavoriteListResponse.HikFavoriteListModel favoriteListModel = favoriteList.get(index);
            HikFaviteRecAdapter.HikFavoriteSectionModel sectionModel = new HikFaviteRecAdapter.HikFavoriteSectionModel(true, favoriteListModel.getFavoriteName());
            sectionModel.setFavoriteId(favoriteListModel.getFavoriteId());
            boolean status = !expandList.contains(favoriteListModel.getFavoriteId());
            sectionModel.setExpand(status);
            sectionModelList.add(sectionModel);
            if (status) {
                for (int cindex = 0; cindex < favoriteListModel.getCameraList().size(); cindex++) {
                    HikFaviteRecAdapter.HikFavoriteSectionModel csectionModel = new HikFaviteRecAdapter.HikFavoriteSectionModel(favoriteListModel.getCameraList().get(cindex));
                    csectionModel.setFavoriteId(favoriteListModel.getFavoriteId());
                    sectionModelList.add(csectionModel);
                }

            }
        }
        return sectionModelList;
    }

    private Handler heartBeatHandler = new Handler();
    /**
     * Each run sends a heartbeat and then schedules the next one, giving a repeating loop that
     * only onDestroy stops.
     */
    Runnable rtmpHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            postRtmpHeartBeatRequest();
            startRtmpHeartBeat();
        }
    };

    @OnClick({R.id.btn_focus, R.id.btn_zoom, R.id.btn_iris})
    public void onClientActionBtnClick(View v) {
        // Focus, zoom and iris act like radio buttons tracked by lastBtn. Tapping the selected one
        // clears it, and tapping another deselects the previous one first. The stepper gets 0, 1
        // or 2 for focus, zoom or iris.
        switch (v.getId()) {
            case R.id.btn_focus:
                if (focusBtn.isSelected()) {
                    focusBtn.setSelected(false);
                    lastBtn = null;
                    hideStepper();
                } else {
                    if (lastBtn != null) {
                        lastBtn.setSelected(false);
                    }
                    lastBtn = focusBtn;
                    focusBtn.setSelected(true);
                    showStepper("焦距", 0);
                }
                break;
            case R.id.btn_zoom:
                if (zoomBtn.isSelected()) {
                    zoomBtn.setSelected(false);
                    lastBtn = null;
                    hideStepper();
                } else {
                    if (lastBtn != null) {
                        lastBtn.setSelected(false);
                    }
                    lastBtn = zoomBtn;
                    zoomBtn.setSelected(true);
                    showStepper("变倍", 1);
                }
                break;
            case R.id.btn_iris:
                if (irisBtn.isSelected()) {
                    irisBtn.setSelected(false);
                    lastBtn = null;
                    hideStepper();
                } else {
                    if (lastBtn != null) {
                        lastBtn.setSelected(false);
                    }
                    lastBtn = irisBtn;
                    irisBtn.setSelected(true);
                    showStepper("光圈", 2);
                }
                break;
        }
    }

    /**
     * The one of focus, zoom or iris currently selected, or null when none is.
     */
    private Button lastBtn;

    private void clientContorl(String CameraId, String capability, int action, String command) {
        // Nothing is sent when no camera id is available or the direction is unknown. The action
        // is 0 to start moving and 1 to stop.
        if (CameraId.length() != 0 && command != null) {
            JSONObject para = new JSONObject();
            para.put("cameraId", CameraId);
            para.put("action", action);
            para.put("capability", capability);
            para.put("command", command);
            // The model's showToast flag is set to false before the request; this callback shows
            // only failure messages.
            schoolModel.setShowToast(false);
            schoolModel.videoControl(para, new SchoolModel.OnSchoolModelListener() {
                @Override
                public void onSchoolModelListener(boolean success, Object object) {
                    if (!success) {
                        ToastUtils.showShort((String) object);
                    }
                }
            });
        }
    }

    //输入停止 800ms 后再发起搜索
    private void onEditTextChanged(int viewType, String key) {
        // Recording the field here makes the pending runnable check the field edited most
        // recently.
        inputViewType = viewType;
        if (viewType == 0) {
            projectKey = key;
        } else if (viewType == 1) {
            cameraKey = key;
        }
        if (inputRunnable != null) {
            // Cancelling the pending run restarts the 800 ms wait on every keystroke. Typing "ab"
            // quickly therefore gives one search for "ab", 800 ms after the "b".
            inputHandler.removeCallbacks(inputRunnable);
        }
        inputHandler.postDelayed(inputRunnable, 800);
    }

    //每两分钟发送一次 rtmp 心跳
    private void startRtmpHeartBeat() {
        // Once onDestroy has nulled the runnable, no new heartbeat is scheduled.
        if (rtmpHeartBeatRunnable != null) {
            // The Handler is bound to the main thread's looper, so the heartbeat request starts
            // on it.
            heartBeatHandler.postDelayed(rtmpHeartBeatRunnable, 120000);
        }
    }

    private void postRtmpHeartBeatRequest() {
        // The player supplies the codes of the devices it is streaming. With none, the request is
        // skipped and the loop just waits for the next tick.
        String deviceCodes = playRootRL.getDeviceCodes();
        if (deviceCodes == null || deviceCodes.length() == 0) {
            return;
        }
        JSONObject para = new JSONObject();
        para.put("deviceCodes", deviceCodes);
        // No callback is passed, so the result of the heartbeat is not checked here.
        schoolModel.rtmpHeartbeat(para);
    }
}
