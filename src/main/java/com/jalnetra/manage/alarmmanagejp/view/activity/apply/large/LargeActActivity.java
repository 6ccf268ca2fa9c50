/*
 * Shows large activities filtered by a status tab and an optional name search, and opens a detail
 * screen for a tapped row. onCreate adds the three tabs, builds the adapter and creates the model.
 * A tab change, the keyboard search action, an org tree pick and every resume all call
 * getActivityList. That method builds a JSON request from the shared status field and the search
 * text, and its reply replaces both the list field and the adapter's data. Item clicks read the
 * tapped row from that same list field by position.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.model.LargeModel;
import com.jalnetra.manage.alarmmanagejp.model.LargeSCModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;

import java.util.List;

public class LargeActActivity extends BaseDrawerLayoutActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ed_search)
    EditText searchEd;
    @InjectView(R.id.button_clear)
    Button clearBtn;
    @InjectView(R.id.act_act_list_recy)
    RecyclerView mRecy;
    @InjectView(R.id.act_find_tab)
    TabLayout mTabLayout;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Holds the rows from the last reply and is null before it. Clicks index into it, so it must
     * stay the same data the adapter shows.
     */
    private List<ActivtyBean.ActivityBean> list;
    private LargeSCModel largeModel;
    /**
     * Starts at 1 to match the first tab, which is selected when added without firing the listener
     * that is attached later.
     */
    private int status = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentLayout(R.layout.act_activity_list);
        ButterKnife.inject(this);
        mTvTitle.setText("大型活动");
        mImgLeft.setVisibility(View.GONE);
        mTabLayout.addTab(mTabLayout.newTab().setText("进行中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("准备中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已结束"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // tab positions map to status values starting at 1
                status = position + 1;

                // Reloads for the new status and keeps any search text in the request.
                getActivityList();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        initRecy();
        // Set here, before onResume runs, so the first getActivityList call finds the model ready.
        largeModel = new LargeSCModel(this);
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean bean) {
        super.onTreeClick(bean);
        // Reloads after an org tree pick. The request built below carries only status and name, so
        // nothing from bean goes into it.
        getActivityList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action reloads the list. Returning false leaves the
                // default handling of the action to the widget.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hiding the keyboard needs the focused view's window token, so nothing is
                    // hidden when no view has focus.
                    if (imm != null && getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    getActivityList();
                }
                return false;
            }
        });

        //edit变化 x图片的显示
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the button's space in the row, so the box does not shift as text
                // comes and goes.
                if (searchEd.getText().toString().length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    //显现
                    clearBtn.setVisibility(View.VISIBLE);
                }


            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单击清楚按钮，清除搜索框内容
                searchEd.setText("");
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate, with the current tab
        // status and search text.
        getActivityList();
    }

    private void initRecy() {
        mRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each row shows the item's name, status text, contact, phone, start and end dates and
        // address.
        baseQuickAdapter = new BaseQuickAdapter<ActivtyBean.ActivityBean, BaseViewHolder>(R.layout.recy_act_list, list) {

            @Override
            protected void convert(BaseViewHolder helper, ActivtyBean.ActivityBean item) {
                helper.setText(R.id.recy_act_list_title, item.getName());
                helper.setText(R.id.recy_act_list_state_tv, item.getStatusDesc());
                helper.setText(R.id.recy_act_list_name, item.getLinkMan());
                helper.setText(R.id.recy_act_list_phone, item.getPhone());
                helper.setText(R.id.recy_act_list_start_date, item.getStartDate());
                helper.setText(R.id.recy_act_list_end_date, item.getEndDate());
                helper.setText(R.id.recy_act_list_address, item.getAddress());
            }
        };
        // setEmptyView by layout id inflates into the bound RecyclerView, so binding has to come
        // first.
        baseQuickAdapter.bindToRecyclerView(mRecy);
        baseQuickAdapter.setEmptyView(R.layout.empty_view);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                Intent intent = new Intent(LargeActActivity.this, ActDetailActivity.class);
                // Reads by position from list. This picks the tapped row only while list is the
                // same object passed to setNewData.
                intent.putExtra("state", list.get(position).getStatus());
                intent.putExtra("id", list.get(position).getActivityId());
                // Appending "" turns a null name into the text "null" instead of a null extra.
                intent.putExtra("name", list.get(position).getName() + "");
                // Passes the whole item, so the bean type must implement Parcelable for this cast.
                intent.putExtra("activityBean", (Parcelable) list.get(position));

                startActivity(intent);
            }
        });
        mRecy.setAdapter(baseQuickAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void getActivityList() {
        JSONObject jsonObject = new JSONObject();
        // A name is added only when the box has text, so an empty box sends only the status, for
        // example {"status":2} on the second tab.
        jsonObject.put("status", status);
        if (!TextUtils.isEmpty(searchEd.getText())) {
            jsonObject.put("name", searchEd.getText());
        }
        largeModel.getList(jsonObject, new LargeModel.OnActivityListLIstener() {
            @Override
            public void list(ActivtyBean bean) {
                // A null reply or null data leaves the current rows and list untouched.
                if (bean == null)
                    return;
                if (bean.getData() == null)
                    return;
                // Both list and the adapter get the same reference, which keeps click positions in
                // step with the shown rows.
                list = bean.getData().getList();
                baseQuickAdapter.setNewData(list);
            }
        });
    }

}
