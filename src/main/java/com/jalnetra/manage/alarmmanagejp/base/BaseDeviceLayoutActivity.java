/*
 * Base activity whose left drawer shows a device tree fetched through SignModel, while subclasses
 * inflate their own screen into the content frame. Each resume wires the search button and
 * requests the full tree; the button sends a filtered search when the text box is not blank.
 * SignModel answers through searchDevice(DeviceBean), which turns the list into TreeNodes with
 * OrgTreeUtil (search or full layout chosen by searchDeviceType) and binds a new TreeViewAdapter.
 * Tapping a camera stores its path, closes the drawer and rebuilds the tree so initSelectLayout
 * expands and marks the nodes on that path, then hands the camera to onTreeClick. The drawer
 * starts locked closed; subclasses unlock or open it with isOpenLeftLayout and openLeftLayout.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.DeviceBean;
import com.jalnetra.manage.alarmmanagejp.model.SignModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.OrgTreeUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.orgtree.DeviceDirectoryNodeBinder;
import com.jalnetra.manage.alarmmanagejp.view.widget.orgtree.DeviceNodeBinder;
import com.lzy.okgo.model.HttpParams;

import java.util.Arrays;
import java.util.List;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class BaseDeviceLayoutActivity extends AppCompatActivity implements SignModel.OnSearchDeviceTreeListener {
    /**
     * getClass() gives the runtime subclass, so log lines name the concrete activity.
     */
    private final String TAG = getClass().getName();
    private DrawerLayout drawer;

    private RecyclerView mRcyView;
    /**
     * Rebuilt by every initDrawerLayout call; openTree and initSelectLayout change its nodes'
     * expand and select state in place.
     */
    private List<TreeNode> mNodes;
    /**
     * Holds the tree list from the last response whose resultCode was 200.
     */
    private List<DeviceBean.TreeListBean> mDeviceList;
    private ContainsEmojiEditText emojiEditText;
    private SignModel mSignModel;
    /**
     * Read once in onCreate from shared preferences and exposed to subclasses.
     */
    protected Long mOrgId;
    private int searchType;
    private TreeViewAdapter mAdapter;
    private RelativeLayout left;
    //选择后展开左侧目录显示定位
    private String mPath;
    /**
     * Set just before each request and read when the response arrives, so the response is laid out
     * in the mode of the latest request; the initial 0 falls into the full-tree branch.
     */
    private int searchDeviceType = 0;// 1:搜索设备树 2:初始化设备树
    private int searchOrgType = 0; // 0:初始化设备树 // 1:搜索设备树
    private FrameLayout content;
    private ImageView mSearch;

    /**
     * Drops the references to the tree data, views and model; searchDevice(DeviceBean) returns
     * early when mRcyView is null, so a response arriving after this does not touch views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.i(TAG, "onDestroy");
        if (mNodes != null)
        {
            mNodes=null;
        }

        if (mDeviceList != null)
        {
            mDeviceList=null;
        }

        if (mAdapter != null)
        {
            mAdapter=null;
        }

        if (mRcyView != null)
        {
            mRcyView = null;
        }

        if (drawer != null)
        {
            drawer = null;
        }

        if (left != null) {
            left = null;
        }

        if (mSignModel != null) {
            mSignModel = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All the findViewById calls below depend on this layout being set first, including the
        // container that initLeftLayout fills.
        setContentView(R.layout.activity_base_drawer_layout);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed means the user cannot swipe the drawer open until a subclass calls
        // isOpenLeftLayout(true).
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //左侧布局
        initLeftLayout(R.layout.drawerlayout_left);

        // Looked up after initLeftLayout has added the left layout, so views that live inside it
        // can be found.
        mRcyView = (RecyclerView) findViewById(R.id.rcy_view);

        emojiEditText = (ContainsEmojiEditText) findViewById(R.id.act_dra_search);
        mSearch =  (ImageView)findViewById(R.id.act_dra_img_search);


        // The model gets this activity only as a context; results come back through the listener
        // passed with each searchDevice request.
        mSignModel = new SignModel(this);
        mOrgId = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
    }

    /**
     * The listener is reattached and the full tree re-requested on every resume, so returning to
     * this screen discards an earlier search and reloads the whole tree.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initListener();
        initDrawerLayoutData();
    }

    private void initListener() {
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text reloads the full tree instead of sending an empty
                // search parameter.
                if (TextUtils.isEmpty(emojiEditText.getText().toString().trim())){
                    initDrawerLayoutData();
                }else {
                    searchDevice();
                }
            }
        });
    }

    /**
     * 初始化 content view 布局
     *
     * @param resId
     */
    public void initContentLayout(@LayoutRes int resId) {
        content = (FrameLayout) findViewById(R.id.content_drawer_layout);
        View view = getLayoutInflater().inflate(resId, null);
        content.addView(view);

    }

    /**
     * 初始化 左侧 DrawerLayout View
     *
     * @param resId
     */
    private void initLeftLayout(@LayoutRes int resId) {
        left = (RelativeLayout) findViewById(R.id.main_left_drawer_layout);
        View view = getLayoutInflater().inflate(resId, null);
        // Inflating with a null parent drops the root's own layout attributes, so explicit
        // MATCH_PARENT params make the left pane fill the drawer container.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));

        left.addView(view);

    }

    private void initDrawerLayoutData() {
        initDeviceDrawerLayoutData();
    }

    /**
     * Mode 2 with no "param" entry asks the server for the whole device tree.
     */
    private void initDeviceDrawerLayoutData() {
        searchDeviceType = 2;
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        String data = TokenUtils.getTokenStr(this);
        httpParams.put("data", data);
        Log.i(TAG, "org: loading device tree");
        mSignModel.searchDevice(httpParams, this);     // 设备树
    }

    /**
     * Mode 1 plus the trimmed search text as "param" asks for a filtered tree.
     */
    private void searchDevice() {
        searchDeviceType = 1;
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        String data = TokenUtils.getTokenStr(this);
        httpParams.put("data", data);
        httpParams.put("param", emojiEditText.getText().toString().trim());
        mSignModel.searchDevice(httpParams, this);     // 设备树
    }

    /**
     * Only resultCode 200 counts as success. A successful but empty list clears the existing
     * adapter and sets it again so the tree shows nothing; other codes are shown in a toast.
     */
    @Override
    public void searchDevice(DeviceBean deviceBean) {
        if (mRcyView == null) {
            return;
        }
        if (deviceBean.getResultCode() ==200) {
            mDeviceList = deviceBean.getTreeList();
            if (mDeviceList != null && mDeviceList.size() > 0) {
                initDrawerLayout();
            } else {
                if (mAdapter != null){
                mAdapter.clearDate();
                mRcyView.setAdapter(mAdapter);
                }
                ToastUtils.showShortToast(getApplicationContext(), "设备列表返回为空");
            }
        } else {
            ToastUtils.showShortToast(getApplicationContext(), deviceBean.getResultCode());
        }
    }

    /**
     * Each call builds fresh nodes and a new adapter, so the earlier expansion state is lost;
     * initSelectLayout reapplies the last chosen path afterwards.
     */
    protected void initDrawerLayout() {

        OrgTreeUtil orgTreeUtil = new OrgTreeUtil(this);

        if (searchDeviceType == 1){
            mNodes = orgTreeUtil.getSearchDeviceNodes(mDeviceList);
        }else{
            mNodes = orgTreeUtil.getTreeDeviceNodes(mDeviceList);
        }
        // An empty node list shows a toast and blanks any earlier adapter instead of keeping a
        // stale tree.
        if (mNodes != null && mNodes.size() >= 1) {
            mRcyView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new TreeViewAdapter(mNodes, Arrays.asList(new TreeViewBinder[]{new DeviceNodeBinder(), new DeviceDirectoryNodeBinder()}));
            mRcyView.setAdapter(mAdapter);

            //选择设备后展开设备树，并高亮
            initSelectLayout();


            mAdapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
                @Override
                public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {


                    if(node ==null ){
                        Log.v("orgType======","node == null");
                        return false;
                    }

                    // For directory nodes, the opposite of the current expand flag is passed, so
                    // tapping a collapsed node turns the arrow +90 degrees and tapping an expanded
                    // one turns it -90.
                    if (!node.isLeaf()) {

                        //Rotate the arrow of the directory node
                        onToggle(!node.isExpand(), holder);
                    }

                    try {
                        if (node.getClassName().equals(DeviceBean.TreeListBean.CameraListBean.class.getName())) {
                            DeviceBean.TreeListBean.CameraListBean cameraListBean = (DeviceBean.TreeListBean.CameraListBean) node.getContent();
                            if (cameraListBean != null) {
                                // The path is stored before the rebuild so the new tree opens down
                                // to the chosen camera and marks it; onTreeClick runs only after
                                // the drawer is closed and the tree rebuilt.
                                mPath = cameraListBean.getPath();
                                drawer.closeDrawer(left);
                                initDrawerLayout();
                                onTreeClick(cameraListBean);
                            }
                        }
                    } catch (Exception e) {

                    }

                    return false;
                }

                @Override
                public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                    DeviceDirectoryNodeBinder.ViewHolder dirHolder = (DeviceDirectoryNodeBinder.ViewHolder) holder;
                    ImageView ivArrow = dirHolder.getIvArrow();
                    // rotationBy is relative, so the arrow's angle follows the sequence of taps;
                    // two taps on the same node bring it back to its start.
                    int rotateDegree = isExpand ? 90 : -90;
                    ivArrow.animate().rotationBy(rotateDegree)
                            .start();
                }
            });
        }else{
            ToastUtils.showShortToast(getApplicationContext(), "组织架构初始化失败");
            if (mAdapter != null){
                mAdapter.clearDate();
                mRcyView.setAdapter(mAdapter);
            }
        }


    }

    /**
     * Hook for subclasses; the default does nothing with the selected camera.
     */
    protected void onTreeClick(DeviceBean.TreeListBean.CameraListBean cameraListBean) {

    }

    /**
     * Splits mPath on "/", skips empty segments and reads each one as a node id; every id but the
     * last is expanded unselected, and the last is expanded and selected. For "/3/17/42", the
     * leading empty segment is skipped, 3 and 17 are opened with isSelect false, and 42 with
     * isSelect true. With no stored path it returns at once.
     */
    public void initSelectLayout(){
        if (mPath == null) return;

        String[] paths = mPath.split("/");
        int len = paths.length;
        for (int i = 0; i < len; i++) {
            String s = paths[i];
            if (!TextUtils.isEmpty(s)) {
                if (i == len - 1) {
                    openTree(mNodes, Long.parseLong(s), true);
                } else {
                    openTree(mNodes, Long.parseLong(s), false);
                }
            }
        }
        // Pushes the changed expand and select state to the adapter so the list redraws.
        if (mAdapter != null) {
            mAdapter.refresh(mNodes);
        }
    }

    /**
     * 是否启用左侧滑抽屉
     *
     * @param status
     */
    protected void isOpenLeftLayout(boolean status) {
        if (status) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * The guard avoids opening an already open drawer again.
     */
    protected void openLeftLayout() {
        if (!drawer.isDrawerOpen(left)) {
            drawer.openDrawer(left);
        }
    }

    /**
     * Depth-first search for the node whose content id matches, reading camera content and
     * directory content as different bean types. On a match it sets isSelect and flips the node's
     * expand state with toggle. The return only ends the current level, so the caller's loop goes
     * on scanning later siblings.
     */
    private void openTree(List<TreeNode> mNodes, long id, boolean isSelect) {
        if (mNodes != null && mNodes.size() > 0) {
            for (TreeNode node : mNodes) {
                if (node.getClassName().equals(DeviceBean.TreeListBean.CameraListBean.class.getName())) {
                    DeviceBean.TreeListBean.CameraListBean cameraListBean = (DeviceBean.TreeListBean.CameraListBean) node.getContent();
                    if (cameraListBean.getId() == id) {
                        cameraListBean.isSelect = isSelect;
                        node.toggle();
                        return;
                    }
                } else {
                    DeviceBean.TreeListBean treeListBean = (DeviceBean.TreeListBean) node.getContent();
                    if (treeListBean.getId() == id) {
                        treeListBean.isSelect = isSelect;
                        node.toggle();
                        return;
                    }
                }
                openTree(node.getChildList(), id, isSelect);
            }
        }
    }

    /**
     * Flips each non-leaf node and recurses into its children, so a fully collapsed tree ends up
     * with every level open.
     */
    private void expandAll(List<TreeNode> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode n = nodes.get(i);
            if (!n.isLeaf()) {
                n.toggle();
                expandAll(n.getChildList());
            }
        }
    }

    /**
     * Would unlock the drawer when it opens and lock it closed again once it closes; the other two
     * callbacks only log.
     */
    @Deprecated
    private void initEvent() {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i(TAG, "onDrawerSlide");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i(TAG, "onDrawerOpened");
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.i(TAG, "onDrawerClosed");
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.i(TAG, "onDrawerStateChanged");
            }
        });
    }

    protected void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
