/*
 * Lists patrol points for the selected organization, filtered by point name and by a type picked
 * from a spinner, with add, edit and swipe-to-delete. onCreate sets up the drawer layout, the list
 * and the model, then initData clears the type filter and sends two requests. The point search is
 * answered in onSearchPointListener, and the type dictionary is answered in searchDictionary,
 * which refills the spinner. Spinner positions are offset by one from mDictionaryList because "全部"
 * is put first. Picking an organization in the drawer, deleting a point or returning from the edit
 * screen with result 2001 reloads the list.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.DeletePointBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolListBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.CommomDialog;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 功能：巡更点
 */
public class PatrolActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, Patrolmodel.OnSearchDictionaryListener, Patrolmodel.OnSearchPointListener, Patrolmodel.OnDeletePointListener {


    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ed_query)
    EditText mEdQuery;
    @InjectView(R.id.spinner_type)
    NiceSpinner mSpinnerType;
    @InjectView(R.id.bt_query)
    Button mBtQuery;
    @InjectView(R.id.rcy_query)
    SwipeMenuRecyclerView mRcyQuery;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.iv_1)
    ImageView mImgSearch;
    private Patrolmodel mPatrolmodel;
    /**
     * Point types from the server; also handed to the edit screen so it can offer the same
     * choices.
     */
    private List<HolidayTypeBean.DictionaryListBean> mDictionaryList;
    /**
     * Spinner labels: "全部" first, then each dictionary entry's text in the dictionary's order.
     */
    private List<String> mTyepList = new LinkedList<>();
    private RcyPatrolAdapter mPatrolAdapter;
    private String mPointName = "";
    /**
     * Type value sent with the search; empty means no type filter.
     */
    private String mPointType = "";
    /**
     * Last search result; row taps and menu clicks index it by adapter position.
     */
    private List<PatrolListBean.PointListBean> mPointList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_patrol);
        mTvBackTo.setText("应用");
        mTvTitle.setText("巡更点");
        mImgLeft.bringToFront();
        mPatrolmodel = new Patrolmodel(this);
        //侧拉菜单相关
        isOpenLeftLayout(true);

        // The adapter is created before initData so the search response has an adapter to fill.
        initRcyView();
        initData();

    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean data) {
        super.onTreeClick(data);
        // Choosing a new organization reloads everything: the type filter is reset and the list is
        // searched with the new orgId.
        initData();
    }

    private void initRcyView() {
        //创建菜单项
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //添加一个删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(PatrolActivity.this);
                deleteItem.setImage(R.mipmap.icon_del2);
                deleteItem.setBackgroundColor(Color.RED);
                deleteItem.setWidth(250);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);

            }
        };
        mRcyQuery.setSwipeMenuCreator(swipeMenuCreator);
        //禁止侧滑删除
        mRcyQuery.setItemViewSwipeEnabled(false);
        //菜单项点击监听事件;

        SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                //关闭菜单
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                // The swiped row's position selects the name shown in the prompt and the id to
                // delete.
                showDelectDialog(adapterPosition, mPointList.get(adapterPosition).pointName, mPointList.get(adapterPosition).pointId);
            }
        };
        mRcyQuery.setSwipeMenuItemClickListener(itemClickListener);
        mRcyQuery.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent_PatrolEdit = new Intent(PatrolActivity.this, PatrolEditActivity.class);
                intent_PatrolEdit.putExtra("add_or_update_tag", "patroleditactivity");
                // The edit screen gets the type list and the tapped point; the add path in onClick
                // passes only the type list.
                intent_PatrolEdit.putParcelableArrayListExtra("patrol_code_tag", (ArrayList<? extends Parcelable>) mDictionaryList);
                intent_PatrolEdit.putExtra("patrol_update_tag", mPointList.get(position));
                // The request code is not checked on return; only the result code in
                // onActivityResult matters.
                startActivityForResult(intent_PatrolEdit, 0x0000);

            }
        });
        mRcyQuery.setLayoutManager(new LinearLayoutManager(this));
        mPatrolAdapter = new RcyPatrolAdapter(R.layout.item_rcy_patrol);
        mRcyQuery.setAdapter(mPatrolAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        mSpinnerType.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "全部" and clears the filter, and position n maps to mDictionaryList
                // entry n-1. For example, with types [X, Y] the spinner shows 全部, X's text, Y's
                // text, and position 2 sends Y's value. With no dictionary loaded, any pick clears
                // the filter.
                if (mDictionaryList != null && mDictionaryList.size() > 0) {
                    if (position == 0) {
                        mPointType = "";
                    } else {
                        mPointType = mDictionaryList.get(position - 1).value;
                    }
                } else {
                    mPointType = "";
                }
                // A new type choice searches at once, together with the current name text.
                initPatrolList();
            }
        });
    }

    @Override
    protected void initData() {
        // The spinner is rebuilt and shows "全部" again, so the type filter starts cleared.
        mPointType = "";
        // The list search is sent before the type request, and the two answers come back through
        // separate callbacks.
        initPatrolList();
        initPatrolType();
    }

    private void initPatrolType() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // typeCode selects which dictionary the server returns.
        httpParams.put("typeCode", "alarm_operate_patrol_point_type");
        mPatrolmodel.getSearchDictionary(httpParams, this);
    }

    @Override
    public void searchDictionary(HolidayTypeBean data) {
        // A null or empty dictionary leaves the spinner with "全部" as its only choice.
        mDictionaryList = data.dictionaryList;
        mTyepList.clear();
        mTyepList.add("全部");
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            for (HolidayTypeBean.DictionaryListBean dictionaryListBean : mDictionaryList) {
                mTyepList.add(dictionaryListBean.text);
            }
        }
        // Replaces the spinner's choices with the rebuilt labels.
        mSpinnerType.attachDataSource(mTyepList);
    }

    private void initPatrolList() {
        // The name is read trimmed at search time; with both filters empty, every point of the
        // organization is listed.
        mPointName = mEdQuery.getText().toString().trim();
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("pointName", mPointName);
        httpParams.put("type", mPointType);
        httpParams.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        mPatrolmodel.searchPoint(httpParams, this);
    }

    @Override
    public void onSearchPointListener(PatrolListBean data) {
        // No result code is checked here; whatever pointList arrives replaces the rows.
        mPointList = data.pointList;
        mPatrolAdapter.setNewData(mPointList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // On this screen the iv_1 image, not the query button, triggers the search.
            case R.id.iv_1:
                initPatrolList();
                break;
            case R.id.iv_add:
                Intent intent_add = new Intent(this, PatrolEditActivity.class);
                // The dictionary goes out as a Parcelable ArrayList so the edit screen can offer
                // the type choices for a new point.
                intent_add.putParcelableArrayListExtra("patrol_code_tag", (ArrayList<? extends Parcelable>) mDictionaryList);
                startActivityForResult(intent_add, 0x0000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 reloads, using the current name and type filters.
        if (resultCode == 2001) {
            initPatrolList();
        }

    }

    /**
     * Shows a confirm dialog naming the point; only a confirm sends the delete, and both choices
     * dismiss the dialog.
     */
    private void showDelectDialog(int position, String pointName, long pointId) {
        new CommomDialog(this, R.style.dialog, "确定删除“" + pointName + "”巡更点？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    deletePoint(pointId);
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setTitle("提示").show();

    }

    private void deletePoint(long pointId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The id is sent as text, so 42 goes out as "42".
        httpParams.put("pointId", String.valueOf(pointId));
        mPatrolmodel.deletePoint(httpParams, this);
    }

    @Override
    public void onDeletePoint(DeletePointBean resultBean) {
        // On success the list is searched again with the filters unchanged, so the deleted point
        // drops out; on failure only resultDesc is shown.
        if (resultBean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "删除成功");
            initPatrolList();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), resultBean.resultDesc);
        }
    }
}
