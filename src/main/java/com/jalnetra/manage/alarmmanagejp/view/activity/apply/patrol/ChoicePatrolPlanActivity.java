/*
 * Lists patrol plans for the user's current organization, filtered by name, and lets the user
 * open, add or delete a plan. initView builds the model and the swipe-menu list. initData sends
 * the search, and its answer arrives in onSearchPlan, which replaces mPlanList and the adapter's
 * rows. Row taps and the delete menu both index mPlanList by list position, so mPlanList has to be
 * the list last given to the adapter. A confirmed delete or a return from the editor with its
 * result code runs initData again.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolPlanAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.PublicResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPlanBean;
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

/**
 * 功能：巡更计划
 */
public class ChoicePatrolPlanActivity extends BaseActivity implements View.OnClickListener, Patrolmodel.OnSearchPlanListener, Patrolmodel.OnDeletePlanListener {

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
    private Patrolmodel mPatrolmodel;
    /**
     * Plan-name filter, read again from the query box on every search; empty when the box is
     * blank.
     */
    private String mPlanName = "";
    /**
     * Last list from a successful search; the click handlers read it by adapter position.
     */
    private List<SearchPlanBean.PlanListBean> mPlanList;
    private RcyPatrolPlanAdapter mPlanAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_patrol_plan;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("巡更计划");
        mTvTitle.setText("巡更计划列表");
        // The model has to exist before initData runs, because initData calls it directly.
        mPatrolmodel = new Patrolmodel(this);
        initRcyView();
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBtQuery.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Trimmed, so typing "  A " searches for "A"; an empty box sends an empty planName.
        mPlanName = mEdQuery.getText().toString().trim();
        HttpParams httpParams = new HttpParams();
        // Every request carries accessToken and the "data" token string next to its own fields.
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("planName", mPlanName);
        // orgId limits the results to the organization currently stored for the user.
        httpParams.put("orgId",SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        mPatrolmodel.searchPlan(httpParams, this);
    }

    @Override
    public void onSearchPlan(SearchPlanBean bean) {
        // Only code 200 replaces the rows; any other code keeps the current rows and shows the
        // server's resultDesc.
        if (bean.resultCode == 200) {
            mPlanList = bean.planList;
            mPlanAdapter.setNewData(mPlanList);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    private void initRcyView() {
        //创建菜单项
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //添加一个删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(ChoicePatrolPlanActivity.this);
                deleteItem.setImage(R.mipmap.icon_del2);
                deleteItem.setBackgroundColor(Color.RED);
                // The single delete button is 250 wide and as tall as the row, on the right side
                // only.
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
                // The swiped row's adapter position picks the plan's name and id out of mPlanList.
                int adapterPosition = menuBridge.getAdapterPosition();
                showDelectDialog(adapterPosition, mPlanList.get(adapterPosition).planName,mPlanList.get(adapterPosition).planId);
            }
        };
        mRcyQuery.setSwipeMenuItemClickListener(itemClickListener);
        mRcyQuery.setLayoutManager(new LinearLayoutManager(this));
        mPlanAdapter = new RcyPatrolPlanAdapter(R.layout.item_rcy_patrol_plan);
        mRcyQuery.setAdapter(mPlanAdapter);
        mPlanAdapter.setOnPatrolPlanClickListener(new RcyPatrolPlanAdapter.OnPatrolPlanClickListener() {
            @Override
            public void onPatrolPlanClick(int i) {
                // A row tap opens the plan editor with the "add_or_update" extra and the tapped
                // plan attached, while the add icon in onClick opens the same screen with neither.
                Intent intent_planDetail = new Intent(ChoicePatrolPlanActivity.this, AddPatrolPlanActivity.class);
                intent_planDetail.putExtra("add_or_update","AddPatrolPlanActivity");
                intent_planDetail.putExtra("patrol_plan_data", mPlanList.get(i));
                startActivityForResult(intent_planDetail, 0x15a9);

            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                Intent intent_add = new Intent(this, AddPatrolPlanActivity.class);
                startActivityForResult(intent_add, 0x15a9);
                break;
            case R.id.bt_query:
                // The query button reruns the search with whatever the box holds now.
                initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; only a result equal to
        // AddPatrolPlanActivity.RESULT_CODE reloads, so leaving the editor with any other result
        // keeps the list as it was.
        if (resultCode == AddPatrolPlanActivity.RESULT_CODE) {
            initData();
        }

    }

    /**
     * Shows a confirm dialog naming the plan; only a confirm sends the delete, and both choices
     * dismiss the dialog.
     */
    private void showDelectDialog(int position, String planName,long planId) {
        new CommomDialog(this, R.style.dialog, "确定删除“" + planName + "”计划？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    deletePlan(planId);
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setTitle("提示").show();

    }

    private void deletePlan(long planId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The id is sent as text, so 42 goes out as "42".
        httpParams.put("planId", String.valueOf(planId));
        mPatrolmodel.deletePlan(httpParams, this);

    }

    @Override
    public void onDeletePlan(PublicResultBean resultBean) {
        // On success the search runs again with the current filter text, so the deleted plan drops
        // out; on failure the list stays and resultDesc is shown.
        if (resultBean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "删除成功");
            initData();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), resultBean.resultDesc);
        }
    }
}
