/*
 * Lets the user pick one security group for an activity received through the intent, then confirms
 * that choice with the server. initView reads the extras and requests the group list. The list
 * callback builds a two-column grid, then asks the server which group is already chosen and ticks
 * it. Taps move a single selection flag and keep the chosen bean in mSecurityBean. Submitting
 * sends activityId and securityId; on code 0 the activity bean gets the group, goes to
 * LargeCommandActivity, and a heartbeat service is started for the activity.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.model.LargeModel;
import com.jalnetra.manage.alarmmanagejp.model.LargeSCModel;
import com.jalnetra.manage.alarmmanagejp.service.HeartBeatSocketService;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.DefenceList;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.IndefenceBean;

/**
 * 选择布控组
 */
public class SelectDefenceActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_select_defence_btn)
    TextView mBtnSubmit;//btn
    @InjectView(R.id.act_select_defence_recy)
    RecyclerView mRecyDefence;//recy
    /**
     * Issues the list, current-selection and select requests; it is created in initView before
     * httpList uses it.
     */
    private LargeSCModel largeModel;


    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Only forwarded to LargeCommandActivity; it is -1 when the intent has no id extra.
     */
    private long id;
    private String name;
    /**
     * Read from the intent. Its activityId keys every request, and after a successful select it
     * carries the chosen group to the next screen.
     */
    private ActivtyBean.ActivityBean activityBean;
    /**
     * The adapter shows this object's inner list directly, so changing selection flags on its
     * beans changes what the grid draws after a refresh.
     */
    private DefenceList mDefenceList;
    /**
     * Null until the user taps a row or the server reports an earlier choice; httpSel will not
     * submit while it is null.
     */
    private DefenceList.SecurityBean mSecurityBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_defence;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        id = getIntent().getLongExtra("id",-1);
        // Nothing here checks for null; initView and every request read activityBean.
        activityBean = getIntent().getParcelableExtra("activityBean");
        mTvTitle.setText(""+activityBean.getName());
        largeModel = new LargeSCModel(this);
        // Must come after the model is created, because httpList uses largeModel.
        httpList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void httpList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityId",activityBean.getActivityId());
        largeModel.getDeFenceList(jsonObject, new LargeModel.OnDefenceListListener() {
            @Override
            public void defenceList(DefenceList defenceList) {
                if( defenceList == null){
                    return;
                }
                mDefenceList = defenceList;
                // initRecy runs before httpIsSelect so that baseQuickAdapter exists when the
                // selection callback calls notifyDataSetChanged.
                initRecy();
                httpIsSelect(defenceList);
            }
        });
    }

    private void httpIsSelect(DefenceList defenceList) {
        if( defenceList == null || defenceList.getData().getList() == null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityId",activityBean.getActivityId());
        largeModel.getInDefence(jsonObject, new LargeModel.OnInDefenceListener() {
            @Override
            public void inDefence(IndefenceBean indefenceBean) {
                // With no earlier choice reported, every row stays unticked and mSecurityBean
                // stays null.
                if( indefenceBean == null || indefenceBean.getData().getResult() == null){
                    return;
                }
                for(DefenceList.SecurityBean securityBean:defenceList.getData().getList()){
                    // At the first row whose id matches, all flags are cleared, that row is ticked
                    // and becomes the submit target, and the loop returns.
                    if(securityBean.getId() == indefenceBean.getData().getResult().getId()){
                        initList(defenceList);
                        securityBean.setSelcet(true);
                        baseQuickAdapter.notifyDataSetChanged();
                        mSecurityBean = securityBean;
                        return;
                    }
                }
            }
        });

    }
    /**
     * Clears every flag so that only one row is ticked once the caller sets its own.
     */
    private void initList(DefenceList defenceList) {
        for (DefenceList.SecurityBean securityBean:defenceList.getData().getList()){
            securityBean.setSelcet(false);
        }
    }

    private void initRecy() {
        mRecyDefence.setLayoutManager(new GridLayoutManager(this,2));
        // The adapter gets the bean list itself, so flag changes show after notifyDataSetChanged
        // without building a new adapter.
        baseQuickAdapter = new BaseQuickAdapter<DefenceList.SecurityBean,BaseViewHolder>(R.layout.recy_defence_list,mDefenceList.getData().getList()) {
            @Override
            protected void convert(BaseViewHolder helper, DefenceList.SecurityBean item) {
                TextView textView = helper.getView(R.id.recy_defence_list_btn);
                textView.setText(""+item.getName());
                // The selected state mirrors the bean flag, so the ticked group is drawn
                // differently.
                textView.setSelected(item.isSelcet());

            }
        };
        baseQuickAdapter.bindToRecyclerView(mRecyDefence);
        baseQuickAdapter.setEmptyView(R.layout.empty_view);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: if row 0 is ticked and row 2 is tapped, both flags are cleared, row 2
                // is set and stored in mSecurityBean, and a submit now sends row 2's id.
                initList(mDefenceList);
                mDefenceList.getData().getList().get(position).setSelcet(true);
                mSecurityBean = mDefenceList.getData().getList().get(position);
                LogUtil.i("tag","点击"+mDefenceList.getData().getList().get(position).toString());
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        mRecyDefence.setAdapter(baseQuickAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.act_select_defence_btn:
                httpSel();
                break;
        }
    }

    private void httpSel() {
        // Shows a prompt and sends nothing until a group is chosen.
        if( mSecurityBean == null){
            ToastUtils.showLongToast(getApplicationContext(),"请选择");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityId",activityBean.getActivityId());
        jsonObject.put("securityId",mSecurityBean.getId());
        largeModel.selectDefence(jsonObject, new LargeModel.OnSlecetDefenceListener() {
            @Override
            public void SelectDefence(BaseBean baseBean) {
                if( baseBean == null){
                    return;
                }
                // Only code 0 moves on. Any other code, or a null response, leaves the user on
                // this screen with no message.
                if(baseBean.getCode() == 0){
                    Intent intent = new Intent(SelectDefenceActivity.this,LargeCommandActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("name",name);
                    //保存所选布控组
                    activityBean.setGroupId(mSecurityBean.getGroupId());
                    activityBean.setGroupName(mSecurityBean.getName());
                    activityBean.setSecurityId(""+mSecurityBean.getId());
                    // This is put after the setters so the next screen receives the updated group
                    // fields.
                    intent.putExtra("activityBean",activityBean);
                    startActivity(intent);

                    //开启心跳服务
                    Intent intent1 = new Intent(SelectDefenceActivity.this, HeartBeatSocketService.class);
                    // The heartbeat service is given only the activity id.
                    intent1.putExtra("activityId",activityBean.getActivityId());
                    // From Android O the platform requires startForegroundService to start this
                    // service, and the started service must then call startForeground itself.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        startForegroundService(intent1);
                    }else {
                        startService(intent1);
                    }
                }
            }
        });
    }
}
