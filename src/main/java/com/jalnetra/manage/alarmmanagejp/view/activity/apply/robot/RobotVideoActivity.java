/*
 * Lets the user pick a project, then a robot within it, and watch that robot's video in an
 * embedded web page. initData loads the projects. Tapping a project swaps the project panel for
 * the video panel and loads that project's robots, each wrapped as a device row in
 * robotListBeanList. A robot's play control toggles a direction row under it and reloads the page
 * when the robot changes. Choosing a direction either reloads the page for a different robot or
 * asks the current page to play that direction. curDeviceId and curDirection hold the selection
 * and are pushed to robotListAdapter after each change.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotProjectListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.adapter.RobotListAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.adapter.RobotProjectListAdapter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class RobotVideoActivity extends BaseActivity {

    /**
     * Replaced as a whole by the project response and given to the adapter through setNewData; the
     * item click reads positions from whatever list this field currently holds.
     */
    private List<RobotProjectListResponse.RobotProjectListBean> projectListBeanList = new ArrayList<>();
    /**
     * A flat list in which each robot is a device row, followed directly by one direction row
     * while it is expanded. The position+1 insert and remove depend on this layout.
     */
    private List<RobotListAdapter.RobotListAdapterBean> robotListBeanList = new ArrayList<>();

    private WebView webView;
    /**
     * Hidden as soon as a robot or direction has been chosen.
     */
    private FrameLayout maskView;
    private RobotProjectListAdapter robotProjectListAdapter;
    private RobotListAdapter robotListAdapter;

    private LinearLayout projectLL;
    private LinearLayout videoLL;
    private TextView videoProjectTv;
    private RecyclerView projectRecyclerView;
    private RecyclerView robotRecyclerView;
    private SchoolModel schoolModel;

    /**
     * The robot whose selection is current; it stays null until the first play or direction tap.
     */
    private String curDeviceId = null;
    /**
     * Direction index 0 to 4, meaning top, left, right, front and behind, as mapped in loadWebView
     * and changeRobotDirection.
     */
    private int curDirection = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_robot_video;
    }

    @Override
    protected void initView() {
        TextView titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("安保机器人");
        webView = (WebView) findViewById(R.id.web);
        initWebView();
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams =  webView.getLayoutParams();
        layoutParams.width = screenWidth;
        // Keeps a width-to-height ratio of 10:9; for example, a 1080 px wide screen gives a height
        // of 972.
        layoutParams.height = screenWidth*9/10;
        webView.setLayoutParams(layoutParams);
        maskView = (FrameLayout) findViewById(R.id.view_mask);
        projectLL = (LinearLayout) findViewById(R.id.ll_project);
        videoLL = (LinearLayout) findViewById(R.id.ll_video);
        projectRecyclerView = (RecyclerView) findViewById(R.id.recy_project);
        robotRecyclerView = (RecyclerView) findViewById(R.id.recy_video);
        videoProjectTv = (TextView) findViewById(R.id.tv_video_project);
        robotProjectListAdapter = new RobotProjectListAdapter(this, projectListBeanList);
        robotProjectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes projectListBeanList, the same list requestProjectList handed to
                // the adapter.
                RobotProjectListResponse.RobotProjectListBean robotProjectListBean= projectListBeanList.get(position);
                projectLL.setVisibility(View.GONE);
                videoLL.setVisibility(View.VISIBLE);
                videoProjectTv.setText(robotProjectListBean.getProjectName());
                requestRobotList(robotProjectListBean.getProjectId());
            }
        });
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        projectRecyclerView.setAdapter(robotProjectListAdapter);
        robotListAdapter = new RobotListAdapter(this, robotListBeanList);
        robotListAdapter.setOnRobotListListener(new RobotListAdapter.OnRobotListAdapterSelectListener() {
            @Override
            public void onPlayBtnClick(RobotListAdapter.RobotListAdapterBean robotListAdapterBean, int position) {
                // Only device rows react; direction rows have isDevice set to false.
                if(robotListAdapterBean.isDevice()){
                    // Status 0 is treated as offline, which shows a centred toast and changes
                    // neither the selection nor the rows.
                    if(robotListAdapterBean.getRobotListBean().getStatus() == 0){
                        Toast toast = Toast.makeText(RobotVideoActivity.this, "该机器人已离线", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        return;
                    }
                    // The page loads at direction 0 (top) when no robot was selected yet or a
                    // different robot was tapped. Tapping the current robot again keeps the page
                    // and its direction.
                    if(curDeviceId == null){
                        curDeviceId = robotListAdapterBean.getRobotListBean().getDeviceId();
                        curDirection = 0;
                        loadWebView(robotListAdapterBean.getRobotListBean().getDeviceId(), 0);
                    } else if(!curDeviceId.equals(robotListAdapterBean.getRobotListBean().getDeviceId()) ){
                        curDeviceId = robotListAdapterBean.getRobotListBean().getDeviceId();
                        curDirection = 0;
                          loadWebView(robotListAdapterBean.getRobotListBean().getDeviceId(), 0);
                    }
                    // Toggles the direction row directly under this row. The expand flag pairs
                    // each removal with the insert made at position+1 on an earlier tap.
                    if(robotListAdapterBean.isExpand()){
                        removeDeviceDirectionBean(robotListAdapterBean,position);
                        robotListAdapterBean.setExpand(false);
                    }else{
                        addDeviceDirectionBean(robotListAdapterBean,position);
                        robotListAdapterBean.setExpand(true);
                    }
                    maskView.setVisibility(View.GONE);
                    // Pushes the selection to the adapter and redraws all rows, since rows of both
                    // the old and the new robot may change.
                    robotListAdapter.setDeviceIdAndDirection(curDeviceId,curDirection);
                    robotListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onImageBtnClick(RobotListAdapter.RobotListAdapterBean robotListAdapterBean) {
                   // Opens the face-capture list filtered to this robot, passing the deviceId and
                   // deviceName extras that RobotFaceListActivity reads.
                   Intent intent = new Intent(RobotVideoActivity.this,RobotFaceListActivity.class);
                   intent.putExtra("deviceId",robotListAdapterBean.getRobotListBean().getDeviceId());
                   intent.putExtra("deviceName",robotListAdapterBean.getRobotListBean().getDeviceName());
                   startActivity(intent);
            }

            @Override
            public void onDirection(RobotListAdapter.RobotListAdapterBean robotListAdapterBean, int direction) {
                // With no robot selected yet, only the selection is recorded here before the play
                // call below.
                if(curDeviceId == null){
                    curDeviceId = robotListAdapterBean.getRobotListBean().getDeviceId();
                    curDirection = direction;
                }else if(curDeviceId.equals(robotListAdapterBean.getRobotListBean().getDeviceId())){
                     // The same robot and the same direction need no action.
                     if(curDirection == direction){
                         return;
                     }
                     curDirection = direction;
                }else{
                    // A different robot gets its page loaded at the chosen direction.
                    curDeviceId = robotListAdapterBean.getRobotListBean().getDeviceId();
                    curDirection = direction;
                    loadWebView(curDeviceId, direction);
                }
                // Every path that gets this far also tells the page to play the direction.
                changeRobotDirection(direction);
                maskView.setVisibility(View.GONE);
                robotListAdapter.setDeviceIdAndDirection(curDeviceId,curDirection);
                robotListAdapter.notifyDataSetChanged();
            }
        });
        robotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        robotRecyclerView.setAdapter(robotListAdapter);
    }

    @Override
    protected void initData() {
        schoolModel = new SchoolModel(this);
        requestProjectList();
    }

    @Override
    protected void initListener() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        // JavaScript must be enabled for changeRobotDirection's evaluateJavascript call to run
        // play on the page.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: always allow mixed content
            settings.setMixedContentMode(0);
        }
        // A fixed text zoom of 100 keeps page text size independent of the system font scale.
        settings.setTextZoom(100);
        // Every link navigation is loaded inside this same view, and returning true tells the view
        // that the navigation has been handled.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Sends an empty request body. On success the returned list replaces projectListBeanList and
     * the adapter's data; on failure the message is shown and the old list stays.
     */
    private void requestProjectList() {
        JSONObject jsonObject = new JSONObject();
        schoolModel.getRobotProjectList(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean status, Object object) {
                if (status) {
                    projectListBeanList = (List<RobotProjectListResponse.RobotProjectListBean>) object;
                    robotProjectListAdapter.setNewData(projectListBeanList);
                } else {
                    String message = (String) object;
                    ToastUtils.showShortToast(RobotVideoActivity.this, message);
                }

            }
        });
    }

    /**
     * On success, makeRobotBean rebuilds the row list and the adapter redraws. On failure the
     * message is shown and the current rows stay.
     */
    private void requestRobotList(String projectId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId",projectId);
        schoolModel.getRobotList(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean status, Object object) {
                if (status) {
                  List<RobotListResponse.RobotListBean> robotList = (List<RobotListResponse.RobotListBean>) object;
                   makeRobotBean(robotList);
                   robotListAdapter.notifyDataSetChanged();
                } else {
                    String message = (String) object;
                    ToastUtils.showShortToast(RobotVideoActivity.this, message);
                }
            }
        });
    }

    /**
     * Refills the list given to robotListAdapter in place rather than replacing it, and every
     * robot starts as a collapsed device row.
     */
    private void makeRobotBean(List<RobotListResponse.RobotListBean> robotList) {
        robotListBeanList.clear();
        for (RobotListResponse.RobotListBean robotListBean: robotList) {
            RobotListAdapter.RobotListAdapterBean robotListAdapterBean = new RobotListAdapter.RobotListAdapterBean();
            robotListAdapterBean.setDevice(true);
            robotListAdapterBean.setExpand(false);
            robotListAdapterBean.setRobotListBean(robotListBean);
            robotListBeanList.add(robotListAdapterBean);
        }
    }

    /**
     * Inserts a direction row for the same robot directly after the device row at position.
     */
    private void addDeviceDirectionBean(RobotListAdapter.RobotListAdapterBean robotListAdapterBean,int position) {
        RobotListAdapter.RobotListAdapterBean robotListAdapterBean2 = new RobotListAdapter.RobotListAdapterBean();
        robotListAdapterBean2.setDevice(false);
        robotListAdapterBean2.setRobotListBean(robotListAdapterBean.getRobotListBean());
        robotListBeanList.add(position+1,robotListAdapterBean2);
    }

    /**
     * Removes the row directly after position, which is the direction row inserted when this
     * device was expanded.
     */
    private void removeDeviceDirectionBean(RobotListAdapter.RobotListAdapterBean robotListAdapterBean,int position) {
        robotListBeanList.remove(position+1);
    }

    @OnClick(R.id.tv_back_to_project)
    public void onBackToProjectBtnClick(View view){
            projectLL.setVisibility(View.VISIBLE);
            videoLL.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_back)
    public void onBackBtnClick(View view){
        finish();
    }

    /**
     * Maps the direction index to its name, falling back to top for any value outside 0 to 4, and
     * loads that robot's page; for example, index 2 ends the path with /right.
     */
    private void loadWebView(String deviceId,int position){
        String positionString = "";
        switch(position) {
            case 0:
                positionString = "top";
                break;
            case 1:
                positionString = "left";
                break;
            case 2:
                positionString = "right";
                break;
            case 3:
                positionString = "front";
                break;
            case 4:
                positionString = "behind";
                break;
            default:
                positionString = "top";
                break;
        }
        String url = "http://video.service.example/api/robot/video2/"+deviceId+"/"+positionString;
        webView.loadUrl(url);
    }

    /**
     * Uses the same mapping as loadWebView but keeps the current page and runs its play function;
     * for example, direction 3 runs play('front');. No result callback is passed.
     */
    private void changeRobotDirection(int direction){
        String directionString = "";
        switch(direction){
            case 0:
                directionString = "top";
                break;
            case 1:
                directionString = "left";
                break;
            case 2:
                directionString = "right";
                break;
            case 3:
                directionString = "front";
                break;
            case 4:
                directionString = "behind";
                break;
            default:
                directionString = "top";
                break;
        }
        String jsStr ="play('"+directionString+"');";
        webView.evaluateJavascript(jsStr, null);
    }

    @Override
    protected void onDestroy() {
        // Clears the cache and destroys the view before the superclass teardown, and the field is
        // nulled so that no later code touches the destroyed view.
        webView.clearCache(true);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
