/*
 * Shows the check items of one patrol point and lets the user mark each one normal or abnormal
 * with a remark, then submit them all. initData reads the point data and the caller's location
 * from the launching intent and fills list, which backs the adapter. Tapping a row opens the mask
 * panel through editItemInfo and keeps that row in currentBean. onBtnClick writes the typed remark
 * and a status back into that bean and hides the panel. onSaveBtnClick builds a JSON body from the
 * point's items and sends it through SchoolModel, closing the screen only when the model reports
 * success.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskPointItemListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.adapter.SchoolPatrolTaskItemCheckAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolPatrolTaskItemCheckActivity extends BaseActivity {

    private TextView titleTv;
    private RecyclerView recyclerView;
    private Button saveBtn;

    private SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemListData data;//巡更点详情

    private List<SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean> list;

    private SchoolPatrolTaskItemCheckAdapter taskItemCheckAdapter;

    /**
     * Coordinates come from the intent with 0 as the default when an extra is absent;
     * onSaveBtnClick treats 0,0 as no location.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddress;

    /******异常点描述内容*******/
    private RelativeLayout maskRL;
    private TextView nameTv;
    private TextView requirementTv;
    private EditText editText;
    /**
     * Row now open in the mask panel; it is set by editItemInfo before the panel becomes visible,
     * so the panel buttons always have a bean to edit.
     */
    private SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean currentBean;
    private SchoolModel schoolModel;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_patrol_point_item;
    }

    @Override
    protected void initView() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        saveBtn = (Button) findViewById(R.id.btn_save);

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        list = new ArrayList<>();
        taskItemCheckAdapter = new SchoolPatrolTaskItemCheckAdapter(this,list);
        taskItemCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, the same list instance the adapter was built with, so row
                // and bean line up.
                SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean bean = list.get(position);
                editItemInfo(bean);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(taskItemCheckAdapter);

        maskRL = (RelativeLayout) findViewById(R.id.rl_mask);
        nameTv = (TextView) findViewById(R.id.tv_name);
        requirementTv = (TextView) findViewById(R.id.tv_requirmenet);
        editText = (EditText) findViewById(R.id.ed_event_content);
    }

    @Override
    protected void initData() {
        // The extra keys must match the ones the launching screen uses; getDoubleExtra falls back
        // to 0 when a coordinate is missing.
        data = getIntent().getParcelableExtra("SchoolPatrolTaskPointItemListData");
        mLatitude = getIntent().getDoubleExtra("latitude",0);
        mLongitude = getIntent().getDoubleExtra("longitude",0);
        mAddress = getIntent().getStringExtra("address");

        //巡更点名称
        titleTv.setText(data.getName());
        //巡更列表
        list.addAll(data.getPatrolPointItemLists());
        // list gets the bean references from data, not copies, so editing a row's bean changes
        // that same object.
        taskItemCheckAdapter.setNewData(list);

        schoolModel = new SchoolModel(this);
    }

    @Override
    protected void initListener() {

    }
    //编辑异常点内容消息
    private void editItemInfo(SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean currentBean){
        this.currentBean = currentBean;
        // The panel shows the row's current remark; maskClick hides it again without saving
        // anything.
        maskRL.setVisibility(View.VISIBLE);
        nameTv.setText(currentBean.getName());
        requirementTv.setText(currentBean.getRequirement());
        editText.setText(currentBean.getRemark());
    }

    @OnClick(R.id.ll_back)
    public void onBackBtnClick(View view){
        finish();
    }
    @OnClick(R.id.btn_save)
    public void onSaveBtnClick(View view){

        // Both coordinates must be exactly 0 to block the save: 0,0 stops here, while 0,31.2 goes
        // on to the request.
        if(mLatitude==0&&mLongitude==0){
            ToastUtils.showShortToast(this,"获取当前位置错误");
            return;
        }

        JSONObject taskData = new JSONObject();
        taskData.put("taskId",data.getTaskId());//String 巡更任务id
        taskData.put("pointId",data.getPointId());//String 巡更点id
        taskData.put("checkLatitude",mLatitude);// 	number 巡更点纬度
        taskData.put("checkLongitude",mLongitude);//number 巡更点经度
        taskData.put("checkAddress",mAddress);//String
        // One map per item carries id and status; remark is added only when non-empty, so a null
        // or "" remark leaves the key out instead of sending an empty value.
        List<Map<String,Object>> listTmp = new ArrayList<>();
        for(SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean bean : data.getPatrolPointItemLists()){
            Map<String,Object> tmpMap = new HashMap<>();
            tmpMap.put("id",bean.getId());
            tmpMap.put("status",bean.getStatus());//1.正常 2.异常
            if(bean.getRemark()!=null&&bean.getRemark().length()>0){
                tmpMap.put("remark",bean.getRemark());
            }
            listTmp.add(tmpMap);
        }
        taskData.put("pointItems",listTmp);

        schoolModel.submitSchoolPatrolItem(taskData, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isOk, Object object) {
                // object is cast to String on both success and failure, so the model must pass a
                // message either way; the toast shows it before a successful save closes the
                // screen.
                String respMsg = (String) object;
                ToastUtils.showShortToast(SchoolPatrolTaskItemCheckActivity.this,respMsg);
                if(isOk){
                    finish();
                }
            }
        });
    }
    /*************以下为异常点描述方法********************/
    @OnClick(R.id.rl_mask)
    public void maskClick(){
        maskRL.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_abnormal, R.id.btn_ok})
    public void onBtnClick(View view){
        // Both buttons store the typed remark; only the status code and its label differ (2 with
        // 异常, 1 with 正常, matching the codes sent on save).
        switch (view.getId()){
            case R.id.btn_abnormal:
                currentBean.setRemark(editText.getText().toString());
                currentBean.setStatus(2);
                currentBean.setStatusDesc("异常");
                break;
            case R.id.btn_ok:
                currentBean.setRemark(editText.getText().toString());
                currentBean.setStatus(1);
                currentBean.setStatusDesc("正常");
                break;
        }
        // The keyboard is hidden before the panel goes away; getCurrentFocus can be null when no
        // view holds focus, hence the guard.
        InputMethodManager inputManager = (InputMethodManager)(SchoolPatrolTaskItemCheckActivity.this).getSystemService(Context.INPUT_METHOD_SERVICE);

        if(inputManager!=null&&getCurrentFocus()!=null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        maskRL.setVisibility(View.INVISIBLE);
        // Clearing is only cosmetic, since editItemInfo fills the field from the next bean's
        // remark.
        editText.setText(null);
        // A full redraw, so the edited row shows its new status label.
        taskItemCheckAdapter.notifyDataSetChanged();
    }
}
