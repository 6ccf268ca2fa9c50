/*
 * A base activity that places a subclass's screen in a drawer layout whose left panel shows an
 * organization tree, loaded from an app-wide cache or fetched through SignModel. onCreate builds
 * the drawer and the tree panel, and subclasses add their own screen with initContentLayout. Each
 * onResume re-attaches the click listeners and reloads the tree. Requests pass this activity as
 * the SearchOrgListener, and searchOrg(OrgTreeBean) handles the reply. That handler stores
 * mOrgList and calls initDrawerLayout, which builds a search tree or a full tree depending on
 * searchOrgType. Picking a node of orgType 4 writes that org into SharedPreferencesUtils, calls
 * onTreeClick, closes the drawer and rebuilds the tree.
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

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.model.SignModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.OrgTreeUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.orgtree.DirectoryNodeBinder;
import com.jalnetra.manage.alarmmanagejp.view.widget.orgtree.FileNodeBinder;
import com.loopj.android.http.RequestParams;
import com.lzy.okgo.model.HttpParams;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

/**
 * 所有界面都用这
 */

public class BaseDrawerLayoutActivity extends AppCompatActivity implements SignModel.SearchOrgListener {
    /**
     * Uses the runtime class name, so log lines name the concrete subclass rather than this base
     * class.
     */
    private final String TAG = getClass().getName();
    private DrawerLayout drawer;
    private FrameLayout content;//布局
    private RelativeLayout left;//布局
    private RecyclerView mRcyView;//组织数控件
    private TreeViewAdapter mAdapter;//适配器
    private List<TreeNode> mNodes;//节点集合
    private List<OrgTreeBean.OrgListBean> mOrgList;//组结构数据
    private ContainsEmojiEditText emojiEditText;//搜索框
    private ImageView mSearch;//搜索图标
    public ImageView mImgLeft;//打开抽屉
    private SignModel mSignModel;//登录模块
    private int searchDeviceType = 0; // 用于区分获取摄像机与服务器台数
    /**
     * Set to 1 by searchOrg() and to 2 by initDrawerLayoutData() before each request. The reply
     * handler reads it to decide on caching, and initDrawerLayout reads it to pick the node
     * builder. The initial 0 is treated like a full-tree build.
     */
    private int searchOrgType = 0; // 用于区分搜索结构与点击打开抽屉结构
    /**
     * Starts as the stored current org in onCreate and changes only when a type-4 node is clicked,
     * so subclasses can read the last selection before any click.
     */
    protected Long mOrgId; // 当前选择组织的id
    /**
     * Sent as 1 or 0 with each tree request. When true, the cached tree is neither used nor
     * overwritten.
     */
    protected boolean hasCamera = false; // 默认false，获取服务器台数

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
        if (mNodes != null) {
            mNodes = null;
        }
        if (mOrgList != null) {
            mOrgList = null;
        }
        if (mAdapter != null) mAdapter = null;
        // With mRcyView null, a tree reply that arrives after destruction returns at the guard in
        // searchOrg(OrgTreeBean) instead of touching views.
        if (mRcyView != null) mRcyView = null;
        if (drawer != null) drawer = null;
        if (left != null) left = null;
        if (mSignModel != null) mSignModel = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_drawer_layout);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so a swipe cannot open it; the drawer opens only through openLeftLayout,
        // which is wired to mImgLeft.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initLeftLayout(R.layout.drawerlayout_left);
        mRcyView = (RecyclerView) findViewById(R.id.rcy_view);
        emojiEditText = (ContainsEmojiEditText) findViewById(R.id.act_dra_search);
        mSearch = (ImageView) findViewById(R.id.act_dra_img_search);
        mImgLeft = (ImageView) findViewById(R.id.iv_layout2);
        // Raised above its siblings so the drawer-open icon stays clickable over the content added
        // later.
        mImgLeft.bringToFront();
        mSignModel = new SignModel(this);
        mOrgId=SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the listeners are set again and the tree is reloaded each time
        // the screen returns to the foreground.
        initListener();//侦听整理都放在这里
        initDrawerLayoutData();//获取数据
    }

    /**
     * 整个系统所有侦听在这里设置
     */
    protected void initListener() {
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or blank search text clears the cached tree through AppApplication and
                // reloads the full tree instead of sending a search.
                if (TextUtils.isEmpty(emojiEditText.getText().toString().trim())) {
                    AppApplication.clearOrgTreeBeans();
                    initDrawerLayoutData();
                    return;
                }
                searchOrg(); // 搜索
            }
        });
        mImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftLayout();
            }
        });
    }

    /**
     * 把当前界面嵌入这里
     * 并用butterknife 注入
     *
     * @param layoutResID view
     */
    public void initContentLayout(@LayoutRes int layoutResID) {
        // Subclasses call this after super.onCreate, because the container exists only once the
        // base layout is set there.
        content = (FrameLayout) findViewById(R.id.content_drawer_layout);
        //加载自布局xml
        View childView1 = this.getLayoutInflater().inflate(layoutResID, null);
        //设置自布局的布局参数模式
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //给DrawerLayout布局设置自布局
        content.addView(childView1, mParams);
        // Injection runs after the child view is added, so views bound from the subclass layout
        // can be found.
        ButterKnife.inject(this);
    }

    /**
     * 把组织架构view放这里  默认需要加载组织架构不需要可不用调用此函数
     *
     * @param layoutResID view
     */
    private void initLeftLayout(@LayoutRes int layoutResID) {
        left = (RelativeLayout) findViewById(R.id.main_left_drawer_layout);
        //加载自布局xml
        View childView2 = this.getLayoutInflater().inflate(layoutResID, null);
        //设置自布局的布局参数模式
        ViewGroup.LayoutParams mParams2 = new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //给DrawerLayout布局设置自布局
        childView2.setLayoutParams(mParams2);
        left.addView(childView2);
    }

    /**
     * Marks this as a full-tree load. It takes the cached list when that list is non-empty and
     * hasCamera is false; otherwise it asks SignModel for the tree.
     */
    private void initDrawerLayoutData() {
        searchOrgType = 2;
        // 获取树
        HttpParams getOrgParams = new HttpParams();
        getOrgParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        getOrgParams.put("data", TokenUtils.getTokenStr(this));
        getOrgParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgId()));
        Log.i(TAG, "org:" + getOrgParams.toString());
        RequestParams requestParams = new RequestParams();
        requestParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        requestParams.put("data", TokenUtils.getTokenStr(this));
        requestParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgId()));
        requestParams.put("hasCamera", hasCamera ? 1 : 0);
        // The cache is used only for the serverless-count view (hasCamera false), which matches
        // the only case in which the reply handler fills it.
        if (AppApplication.getOrgTreeBeans() != null && AppApplication.getOrgTreeBeans().size() > 0 && !hasCamera) {
            mOrgList = AppApplication.getOrgTreeBeans();
            initDrawerLayout();
        } else {
            mSignModel.searchOrg(requestParams, this);
        }
    }

    /**
     * 搜索
     */
    private void searchOrg() {
        // Mode 1 makes the reply build search nodes and keeps the search result out of the shared
        // cache.
        searchOrgType = 1;
        HttpParams searchParams = new HttpParams();
        searchParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        searchParams.put("data", TokenUtils.getTokenStr(this));
        searchParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgId()));
        searchParams.put("param", emojiEditText.getText().toString().trim());
        searchParams.put("hasCamera", hasCamera ? 1 : 0);
        mSignModel.searchOrg(searchParams, this);
    }

    @Override
    public void searchOrg(OrgTreeBean bean) { // 搜索回调
        // Null only after onDestroy, so a reply to a destroyed screen is dropped.
        if (mRcyView == null) {
            return;
        }
        if (bean.resultCode == 200) {
            if (bean.orgList != null && bean.orgList.size() > 0) {
                mOrgList = bean.orgList;
                // Only a full-tree load without cameras is cached, so search results and camera
                // trees never replace the shared list.
                if (searchOrgType == 2) {
                    if (!hasCamera) {
                        AppApplication.setOrgTreeBeans(mOrgList);
                    }
                }
                initDrawerLayout(); // 初始化树
                LogUtil.i("tag","加载成功");
            } else {
                // After an empty search result mOrgList keeps its previous content, so the mode
                // goes back to full-tree for any later rebuild of that list.
                if (searchOrgType == 1) {
                    searchOrgType = 2;
                }
                ToastUtils.showShortToast(getApplicationContext(), "组织架构返回为空");
            }
        } else {
            // Any resultCode other than 200 shows the server's resultDesc as a toast.
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    /**
     * 初始化树
     */
    protected void initDrawerLayout() {
        //1、组织数据加载成功
        OrgTreeUtil treeUtil = new OrgTreeUtil(this);
        // 搜索树
        if (searchOrgType == 1) {
            // Search mode builds nodes from the result list; any other mode builds the normal
            // tree.
            mNodes = treeUtil.getSearchNodes(mOrgList);
        } else {
            mNodes = treeUtil.getTreeNodes(mOrgList);
        }
        // An empty build stops here before the adapter is replaced, so the tree shown before stays
        // on screen.
        if (mNodes == null || mNodes.size() < 1) {
            ToastUtils.showShortToast(getApplicationContext(), "组织架构初始化失败");
            return;
        }
        //设置布局管理器
        mRcyView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mAdapter = new TreeViewAdapter(
                mNodes,
                Arrays.<TreeViewBinder>asList(new FileNodeBinder(), new DirectoryNodeBinder())
        );
        mRcyView.setAdapter(mAdapter);
        // Runs only while the app-wide first-open flag is set. For each displayed node whose id
        // equals the user's own org id, it stores that node's path, name, id and type as the
        // current selection. It then clears the flag.
        if (AppApplication.isIsFirstOpen()) {
            /**
             * 用于判断目录选中状态表示权限
             * 当前用户登录操作者，需要使用userOrgId
             */
            Iterator<TreeNode> iterator = mAdapter.getDisplayNodesIterator();
            while (iterator.hasNext()) {
                TreeNode next = iterator.next();
                final OrgTreeBean.OrgListBean bean = (OrgTreeBean.OrgListBean) next.getContent();
                long userOrgId = SharedPreferencesUtils.getInstant().getUserOrgId();
                long userOrgIdCurrent = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
                if (bean.id.longValue() == SharedPreferencesUtils.getInstant().getUserOrgId().longValue()) {
                    SharedPreferencesUtils.getInstant().setUserOrgPathCurrent(bean.path);
                    SharedPreferencesUtils.getInstant().setUserOrgNameCurrent(bean.name);
                    SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(userOrgId);
                    SharedPreferencesUtils.getInstant().setUserOrgIdCurrentType(bean.orgType);
                }
            }
            AppApplication.setIsFirstOpen(false);
        }
        // Runs after the first-open block, so the path it reopens is the one just written there.
        initSelectLayout(); // 将上次打开的树选中
        //监听
        mAdapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // A click with no node is ignored and reported as not handled.
                if (node == null) {
                    Log.v("orgType======", "node == null");
                    return false;
                } else {
                    // Directory nodes rotate their arrow through onToggle, using the expand state
                    // they are about to take.
                    if (!node.isLeaf()) {
                        //Update and toggle the node.
                        onToggle(!node.isExpand(), holder);
                    }
                }
                OrgTreeBean.OrgListBean treeBean = (OrgTreeBean.OrgListBean) node.getContent();
                int orgType = treeBean.orgType;
                Log.i("orgType======", orgType + " mOrgId ===" + treeBean.id);
                // Other org types only expand or collapse; they never change the stored selection
                // or call onTreeClick.
                if (orgType == 4) {
                    // 派出所下才能选择
                    mOrgId = treeBean.id;
                    SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(mOrgId);
                    SharedPreferencesUtils.getInstant().setUserOrgIdCurrentType(orgType);
                    SharedPreferencesUtils.getInstant().setUserOrgNameCurrent(treeBean.name);
                    SharedPreferencesUtils.getInstant().setUserOrgPathCurrent(treeBean.path);
                    onTreeClick(treeBean);
                    drawer.closeDrawer(left);
                    // The rebuild lets initSelectLayout mark the newly stored path.
                    initDrawerLayout(); // 刷新当前树
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                DirectoryNodeBinder.ViewHolder dirViewHolder = (DirectoryNodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                // A relative rotation of +90 when expanding and -90 when collapsing, so the arrow
                // swings back and forth between two angles.
                int rotateDegree = isExpand ? 90 : -90;
                ivArrow.animate().rotationBy(rotateDegree).start();
            }
        });
    }

    protected void initData() {

    }

    /**
     * Reopens the stored org path. For example "/1/5/9" splits into "", "1", "5", "9". The empty
     * part is skipped, orgs 1 and 5 are opened unselected, and org 9, the last part, is opened and
     * marked selected. Every non-empty part must parse as a long.
     */
    public void initSelectLayout() {
        String curPath = SharedPreferencesUtils.getInstant().getUserOrgPathCurrent();
        String[] curArgs = curPath.split("/");
        int lenght = curArgs.length;
        for (int i = 0; i < lenght; i++) {
            String str = curArgs[i];
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            //tree open and select current and only current org
            if (i == lenght - 1) {//when is last set direction node select
                openTree(mNodes, Long.parseLong(str), true);
            } else {
                openTree(mNodes, Long.parseLong(str), false);
            }

        }
        // The adapter is null when no tree has been built yet, so only the node flags change in
        // that case.
        if (mAdapter != null) {
            mAdapter.refresh(mNodes);
        }
    }

    /**
     * 打开左边抽屉
     */
    protected void openLeftLayout() {
        // Opens only when closed, so repeated taps do not restart the drawer animation.
        if (!drawer.isDrawerOpen(left)) {
            drawer.openDrawer(left);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void isOpenLeftLayout(boolean isOpen) {

    }

    /**
     * 接口里面的设置初始化
     *
     * @param treeBean 当前被点击的节点
     */
    protected void onTreeClick(OrgTreeBean.OrgListBean treeBean) {

    }

    /**
     * 展开指定id的节点并设置选中状态
     *
     * @param nodeList 树
     * @param id       id
     */
    private void openTree(List<TreeNode> nodeList, long id, boolean isDirection) {
        // A depth-first search for the node with this id. A match sets isSelect and toggles that
        // node. The return leaves only the current level, so the parent level goes on checking its
        // remaining siblings. A null or empty list ends the branch.
        if (nodeList != null && nodeList.size() > 0) {
            for (TreeNode node : nodeList) {
                OrgTreeBean.OrgListBean treeBean = (OrgTreeBean.OrgListBean) node.getContent();
                if (treeBean.id == id) {
                    treeBean.isSelect = isDirection;
                    node.toggle();
                    return;
                }
                openTree(node.getChildList(), id, isDirection);
            }
        }
    }

    /**
     * Toggles every non-leaf node and then recurses into its children, so every directory level is
     * visited.
     */
    private void expandAll(List<TreeNode> nodeList) {
        for (int i = 0; i < nodeList.size(); i++) {
            TreeNode rootNode = nodeList.get(i);
            if (!rootNode.isLeaf()) {
                rootNode.toggle();
                expandAll(rootNode.getChildList());
            }

        }
    }

    /**
     * A drawer listener that unlocks swiping while the drawer is open and locks it closed again
     * once it shuts. It only logs the slide and state-change events.
     */
    @Deprecated
    private void initEvent() {
        //初始化开关状态
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {

            /**
             * 抽屉滑动
             * @param drawerView
             * @param slideOffset
             */
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i(TAG, "onDrawerSlide");
            }

            /**
             * 抽屉打开
             * @param drawerView
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i(TAG, "onDrawerOpened");
                //打开抽屉能滑动
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            /**
             * 抽屉关闭
             * @param drawerView
             */
            @Override
            public void onDrawerClosed(View drawerView) {
                Log.i(TAG, "onDrawerClosed");
                //关闭抽屉不能滑动
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            /**
             * 抽屉状态改变
             * @param newState drawerView
             */
            @Override
            public void onDrawerStateChanged(int newState) {
                Log.i(TAG, "onDrawerStateChanged");
            }
        });
    }

}
