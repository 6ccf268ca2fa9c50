/*
 * Lets the user edit the task filter JSON kept in shared preferences, which SchoolTaskListFragment
 * reads when not in single-project mode. The screen is a flat list. Position 0 is a header,
 * positions 1 to 3 are fixed level rows, position 4 is a second header, and event types fetched
 * from the server fill position 5 onward. Each section allows at most one choice, and tapping the
 * chosen row again clears it; choices are kept under "level" and "eventTypeId". OK saves the edits
 * and finishes with RESULT_OK. Reset saves an empty filter at once, and back leaves without
 * saving.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolEventTypeResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter.SchoolTaskSettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolTaskSettingActivity extends BaseActivity  {

    private TextView titleTV;
    private RecyclerView settingRecycleView;

    private SchoolModel schoolModel;

    /**
     * Working copy of the filter, loaded from preferences. It is written back only by okBtnClick
     * and resetBtnClick.
     */
    private JSONObject settingJsonObject;
    private SchoolTaskSettingAdapter taskSettingAdapter;
    /**
     * The click handling depends on this fixed ordering of positions, so inserting rows before
     * position 5 would break it.
     */
    private List<SchoolTaskSettingAdapter.SchoolSettingBean> settingBeanList;


    @Override
    protected int getLayoutId() {
        return R.layout.act_school_task_setting;
    }

    @Override
    protected void initView() {

        titleTV = (TextView)findViewById(R.id.tv_title);
        titleTV.setText("过滤");

        settingRecycleView = (RecyclerView)findViewById(R.id.id_setting_recycle);

        settingBeanList = new ArrayList<>();

        settingRecycleView.setLayoutManager(new LinearLayoutManager(this));
        taskSettingAdapter = new SchoolTaskSettingAdapter(this,settingBeanList);
        taskSettingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SchoolTaskSettingAdapter.SchoolSettingBean bean = settingBeanList.get(position);

                dealAdapterClickAction(bean,position);

            }
        });

        settingRecycleView.setAdapter(taskSettingAdapter);

    }

    @Override
    protected void initData() {

        getSettingJson();


        // The first constructor argument is 0 for header rows, 2 for level rows and 3 for the
        // fetched event-type rows.
        SchoolTaskSettingAdapter.SchoolSettingBean header1 = new SchoolTaskSettingAdapter.SchoolSettingBean(0,"事件等级");
        settingBeanList.add(header1);

        SchoolEventTypeResponse.SchoolEventTypeBean eventTypeBea1 = new SchoolEventTypeResponse.SchoolEventTypeBean();
        // The level rows carry ids 3, 2 and 1 in display order, and the id of the chosen row is
        // what is stored as "level".
        eventTypeBea1.setEventTypeId(3L);
        eventTypeBea1.setEventTypeName("高");
        SchoolTaskSettingAdapter.SchoolSettingBean eventBean1 = new SchoolTaskSettingAdapter.SchoolSettingBean(2,eventTypeBea1);

        settingBeanList.add(eventBean1);

        SchoolEventTypeResponse.SchoolEventTypeBean eventTypeBea2 = new SchoolEventTypeResponse.SchoolEventTypeBean();
        eventTypeBea2.setEventTypeId(2L);
        eventTypeBea2.setEventTypeName("中");
        SchoolTaskSettingAdapter.SchoolSettingBean eventBean2 = new SchoolTaskSettingAdapter.SchoolSettingBean(2,eventTypeBea2);
        settingBeanList.add(eventBean2);


        SchoolEventTypeResponse.SchoolEventTypeBean eventTypeBea3 = new SchoolEventTypeResponse.SchoolEventTypeBean();
        eventTypeBea3.setEventTypeId(1L);
        eventTypeBea3.setEventTypeName("低");
        SchoolTaskSettingAdapter.SchoolSettingBean eventBean3 = new SchoolTaskSettingAdapter.SchoolSettingBean(2,eventTypeBea3);
        settingBeanList.add(eventBean3);

        SchoolTaskSettingAdapter.SchoolSettingBean header2 = new SchoolTaskSettingAdapter.SchoolSettingBean(0,"事件类型");
        settingBeanList.add(header2);


        // getIntValue returns 0 when the key is absent, so nothing is preselected. For example, a
        // saved level of 2 marks the second level row, at position 2.
        int level = settingJsonObject.getIntValue("level");

        if (level == 1){

            eventBean3.setDidSelect(true);

        }else if (level == 2){
            eventBean2.setDidSelect(true);
        }else if (level == 3){
            eventBean1.setDidSelect(true);
        }

        // The fixed rows are shown at once, without waiting for the event types to load.
        taskSettingAdapter.setNewData(settingBeanList);



        schoolModel = new SchoolModel(this);
        schoolModel.getSchoolEventTypeList(new JSONObject(), new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object object) {

                if (isSuccess){


                    // With no saved id this is 0, so only a type whose id is 0 would be marked.
                    long eventTypeId = settingJsonObject.getLongValue("eventTypeId");

                    List<SchoolEventTypeResponse.SchoolEventTypeBean>  typeBeanList = (List<SchoolEventTypeResponse.SchoolEventTypeBean>) object;


                    // The fetched types are appended after the second header, so they occupy
                    // position 5 onward, the range the click handler treats as event types.
                    for (SchoolEventTypeResponse.SchoolEventTypeBean bean : typeBeanList){
                        SchoolTaskSettingAdapter.SchoolSettingBean bean1 = new SchoolTaskSettingAdapter.SchoolSettingBean(3,bean);
                        if (bean.getEventTypeId() == eventTypeId){
                            bean1.setDidSelect(true);
                        }
                        settingBeanList.add(bean1);
                    }
                    taskSettingAdapter.setNewData(settingBeanList);

                }else {
                    ToastUtils.showShort((String)object);
                }

            }
        });
    }

    private void getSettingJson(){

        String jsonStr = SharedPreferencesUtils.getInstant().getTaskFilterSetting();

        // parseObject returns null for a missing or empty string, and an empty object is used in
        // that case.
        settingJsonObject = JSON.parseObject(jsonStr);

        if (settingJsonObject == null){
            settingJsonObject = new JSONObject();
        }

    }

    private void dealAdapterClickAction(SchoolTaskSettingAdapter.SchoolSettingBean bean,int position){

        // 位置0和4是分组标题
        if (position == 0 || position ==  4){
            return;
        }

        // Level rows toggle as a single choice. Starting from none, tapping position 2 (id 2)
        // stores level 2 and marks the row, and tapping it again removes the key. Tapping position
        // 1 (id 3) instead stores level 3, clears rows 1 to 3, then marks position 1.
        if (position >= 1 && position <= 3){

            SchoolEventTypeResponse.SchoolEventTypeBean obj = (SchoolEventTypeResponse.SchoolEventTypeBean) bean.getObj();

            int tempLevel = settingJsonObject.getIntValue("level");

            // Zero means no level is chosen, because getIntValue returns 0 for a missing key.
            if (tempLevel == 0){
                settingJsonObject.put("level",obj.getEventTypeId());
                bean.setDidSelect(true);
                taskSettingAdapter.setNewData(settingBeanList);
            }else{
                if (obj.getEventTypeId() == tempLevel){
                    settingJsonObject.remove("level");
                    bean.setDidSelect(false);
                    taskSettingAdapter.setNewData(settingBeanList);
                }else {
                    settingJsonObject.put("level",obj.getEventTypeId());
                    for (int i = 1;i <= 3;i++){
                        SchoolTaskSettingAdapter.SchoolSettingBean  tempBean = settingBeanList.get(i);
                        tempBean.setDidSelect(false);
                    }
                    bean.setDidSelect(true);

                    taskSettingAdapter.setNewData(settingBeanList);
                }
            }
        }else{

            // Positions 5 and above are event types, and they follow the same toggle rule using
            // the "eventTypeId" key.
            SchoolEventTypeResponse.SchoolEventTypeBean obj = (SchoolEventTypeResponse.SchoolEventTypeBean) bean.getObj();

            long tempEventTypeId = settingJsonObject.getLongValue("eventTypeId");

            if (0 == tempEventTypeId){
                settingJsonObject.put("eventTypeId",obj.getEventTypeId());
                bean.setDidSelect(true);
                taskSettingAdapter.setNewData(settingBeanList);
            }else{
                if (obj.getEventTypeId() == tempEventTypeId){
                    settingJsonObject.remove("eventTypeId");
                    bean.setDidSelect(false);
                    taskSettingAdapter.setNewData(settingBeanList);
                }else {
                    settingJsonObject.put("eventTypeId",obj.getEventTypeId());
                    // Starts at 5 so that only the fetched event-type rows are cleared, leaving
                    // the headers and level rows untouched.
                    for (int i = 5;i < settingBeanList.size();i++){
                        SchoolTaskSettingAdapter.SchoolSettingBean  tempBean = settingBeanList.get(i);
                        tempBean.setDidSelect(false);
                    }
                    bean.setDidSelect(true);

                    taskSettingAdapter.setNewData(settingBeanList);
                }
            }
        }







    }








    @Override
    protected void initListener() {



    }

    @OnClick(R.id.ll_back)
    public void backBtnClick(View view){

        // Edits exist only in settingJsonObject, so leaving here discards any unsaved choices.
        this.finish();

    }

    @OnClick({R.id.tv_reset,R.id.tv_ok})
    public void btnClick(View view){

        switch (view.getId()){
            case R.id.tv_reset:

                resetBtnClick();

                break;
            case R.id.tv_ok:

                okBtnClick();

                break;
        }

    }

    /*
    重置按钮点击动作
     */
    private void resetBtnClick(){

        // Reset saves the empty filter at once and sets RESULT_OK, but the screen stays open, so
        // the user can pick new options and still press OK.
        settingJsonObject = new JSONObject();

        SharedPreferencesUtils.getInstant().setTaskFilterSetting(settingJsonObject.toJSONString());
        setResult(RESULT_OK);


        // Every row, headers included, is unmarked, so the list matches the empty filter.
        for (int i = 0;i < settingBeanList.size();i++){

            SchoolTaskSettingAdapter.SchoolSettingBean  tempBean = settingBeanList.get(i);
            tempBean.setDidSelect(false);

        }

        taskSettingAdapter.setNewData(settingBeanList);
        ToastUtils.showShort("重置过滤选项完成");
    }

    private void okBtnClick(){

        // The list fragment uses the saved string on its next fetch, which happens when it resumes
        // after this screen closes.
        SharedPreferencesUtils.getInstant().setTaskFilterSetting(settingJsonObject.toJSONString());
        setResult(RESULT_OK);

        this.finish();

    }
}
