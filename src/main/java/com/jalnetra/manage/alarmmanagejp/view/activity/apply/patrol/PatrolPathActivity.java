/*
 * Lists patrol routes for the current organization and lets the user search, add, edit and delete
 * them. initData builds token, route-name and org-id parameters and hands them to Patrolmodel,
 * whose result comes back through onSearchRoute and fills both mRouteList and the adapter. Row
 * taps open PatrolPathEditActivity with the route, and a swipe menu asks before calling
 * deletePoint. A successful delete, an edit result or an org-tree click all rerun initData so the
 * list stays current.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolPathAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.PublicResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.CommomDialog;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class PatrolPathActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, Patrolmodel.OnSearchRouteListener, Patrolmodel.OnDeleteRouteListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.ed_query)
    EditText mEdQuery;
    @InjectView(R.id.bt_query)
    Button mBtQuery;
    @InjectView(R.id.rcy_query)
    SwipeMenuRecyclerView mRcyQuery;
    @InjectView(R.id.iv_1)
    ImageView mImageSearch;

    private Patrolmodel mPatrolmodel;
    private RcyPatrolPathAdapter mPatrolAdapter;
    private String mRouteName;
    /**
     * Holds the last successful search result; swipe and row clicks index it by adapter position,
     * which only lines up because onSearchRoute sets it and the adapter data together.
     */
    private List<SearchRouteBean.RouteListBean> mRouteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_patrol_path);
        mTvBackTo.setText("应用");
        mTvTitle.setText("巡更路线");
        mPatrolmodel = new Patrolmodel(this);
        // mImgLeft is inherited; bringing it to the front draws it above its sibling views.
        mImgLeft.bringToFront();

        // The adapter is created here, before initData, so it already exists if the search
        // callback arrives.
        initRcyView();

        initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mImageSearch.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean bean) {
        super.onTreeClick(bean);
        // Reruns the search after the base class handles the tree click; initData reads the
        // current org id each time, so the list follows the chosen organization.
        initData();
    }

    //初始化recycleview
    private void initRcyView() {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets one red delete item on its right side, 250 units wide and as tall
                // as the row.
                int width = 250;
                SwipeMenuItem deleteItem = new SwipeMenuItem(PatrolPathActivity.this);
                deleteItem.setImage(R.mipmap.icon_del2);
                deleteItem.setBackgroundColor(Color.RED);
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);

            }
        };
        mRcyQuery.setSwipeMenuCreator(mSwipeMenuCreator);

        // Whole-item swipe is turned off so a swipe only opens the delete menu.
        mRcyQuery.setItemViewSwipeEnabled(false);
        //设置响应
        SwipeMenuItemClickListener mSwipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the dialog opens; the adapter position picks the
                // route's name for the prompt and its id for the delete request.
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                showDelectDialog(adapterPosition, mRouteList.get(adapterPosition).routeName, mRouteList.get(adapterPosition).routeId);
            }
        };
        mRcyQuery.setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);
        mRcyQuery.setLayoutManager(new LinearLayoutManager(this));

        mPatrolAdapter = new RcyPatrolPathAdapter(R.layout.item_rcy_patrol_path);
        mRcyQuery.setAdapter(mPatrolAdapter);
        mPatrolAdapter.setOnPointRcyClickListener(new RcyPatrolPathAdapter.OnPointRcyClickListener() {
            @Override
            public void onPointRcyClick(int position) {
                Intent mIntent = new Intent(PatrolPathActivity.this, PatrolPathEditActivity.class);
                mIntent.putExtra("path_addorupdate_tag", "PatrolPathEditActivity");
                // The selected route is passed as a Parcelable together with a tag extra, unlike
                // the add button, which sends no extras; the cast requires RouteListBean to be
                // Parcelable.
                mIntent.putExtra("path_pointlist_tag", (Parcelable) mRouteList.get(position));
                startActivityForResult(mIntent, 0x5A4);
            }
        });
    }

    @Override
    protected void initData() {
        // The trimmed search text is sent as routeName, so an empty box sends an empty name; the
        // org id comes from the currently selected organization.
        mRouteName = mEdQuery.getText().toString().trim();
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mHttpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        mHttpParams.put("routeName", mRouteName);
        mHttpParams.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        mPatrolmodel.searchRoute(mHttpParams, this);
    }

    @Override
    public void onSearchRoute(SearchRouteBean bean) {
        // Only a 200 result replaces the list; on any other code the old list and adapter data
        // stay and the server's description is toasted.
        if (bean.resultCode == 200) {
            mRouteList = bean.routeList;
            mPatrolAdapter.setNewData(mRouteList);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                initData();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                Intent mIntent = new Intent(PatrolPathActivity.this, PatrolPathEditActivity.class);
                // Opens the edit screen with no extras, unlike the row click, which passes the
                // route.
                startActivityForResult(mIntent, 0x613);
                break;
        }
    }

    //显示弹出框
    private void showDelectDialog(int position, String name, final long id) {
        final CommomDialog dialog = new CommomDialog(this, R.style.dialog, "确定删除“" + name + "”路线？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Both branches dismiss the dialog; only confirm sends the delete, using the id
                // captured when the dialog was built.
                if (confirm) {
                    deletePoint(id);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确定").setNegativeButton("取消").setTitle("提示").show();
    }

    //路线删除
    private void deletePoint(long routeId) {
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mHttpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The route id is sent as its decimal string.
        mHttpParams.put("routeId", String.valueOf(routeId));
        mPatrolmodel.deleteRoute(mHttpParams, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so a return from either the add or the
        // edit request refreshes the list when the edit screen sets its RESULT_CODE.
        switch (resultCode) {
            case PatrolPathEditActivity.RESULT_CODE:
                initData();
                break;
        }
    }

    @Override
    public void onDeleteRoute(PublicResultBean bean) {
        if (bean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "删除成功");
            // Rerunning the search with the current query text reloads the list so the deleted
            // route disappears; failures only toast the server's description.
            initData();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }
}
