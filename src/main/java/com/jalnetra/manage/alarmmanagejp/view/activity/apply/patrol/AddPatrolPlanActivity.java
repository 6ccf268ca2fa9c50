/*
 * Screen for creating or editing a patrol plan: it collects a name, a route, a weekly cycle, a
 * start time, a duration and an allowed delay, and sends them through Patrolmodel. initView picks
 * the mode from the intent and fills the form from a passed plan when editing. onClick routes taps
 * to a route-picker activity, a cycle popup, a time picker or submit. The route id and type arrive
 * through onActivityResult and the cycle code through the popup, all kept in fields that submit
 * reads. The model answers through onAddPlan or onUpdatePlan, which set RESULT_CODE and close the
 * screen on success.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.PatrolCycleAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolPeopleAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolCycleBean;
import com.jalnetra.manage.alarmmanagejp.bean.PublicResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddPatrolPlanActivity extends BaseActivity implements View.OnClickListener, Patrolmodel.OnAddPlanListener, Patrolmodel.OnUpdatePlanListener {


    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ed_name)
    ContainsEmojiEditText mEdName;
    @InjectView(R.id.tv_planName)
    TextView mTvRouteName;
    @InjectView(R.id.re_plan)
    RelativeLayout mRePlan;
    @InjectView(R.id.tv_plantime)
    TextView mTvPlantime;
    @InjectView(R.id.re_plantime)
    RelativeLayout mRePlantime;
    @InjectView(R.id.tv_startTime)
    TextView mTvStartTime;
    @InjectView(R.id.re_startTime)
    RelativeLayout mReStartTime;
    @InjectView(R.id.ed_planTime)
    EditText mEdPlanTime;
    @InjectView(R.id.ed_delayTime)
    EditText mEdDelayTime;
    @InjectView(R.id.rcy_people)
    RecyclerView mRcyPeople;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;

    private List<PatrolCycleBean> mCycleList = new ArrayList<>();
    /**
     * Comma-separated cycle codes sent as period, e.g. "1,3" for Monday and Wednesday, or "0" when
     * every day is chosen; it stays empty until the popup confirms or an edited plan is loaded.
     */
    private String mCycleCode="";//  1,2,3
    /**
     * Set from the picked route or from the edited plan, and sent as routeId.
     */
    private Long mRouteId;// 路径id
    private String mStartTime="";// 开始时间
    /**
     * Taken from the same route or plan as mRouteId rather than typed by the user.
     */
    private int mType;// 巡逻类型
    private RcyPatrolPeopleAdapter mPeopleAdapter;
    /**
     * Only assigned in edit mode, where it supplies planId on submit.
     */
    private SearchPlanBean.PlanListBean mPlanBean;
    /**
     * True for add and false for edit; submit uses it to choose between addPlan and updatePlan.
     */
    private boolean addOrUpdate;
    private Patrolmodel mPatrolmodel;

    /**
     * Intent extra keys read by initView; any non-empty ADD_OR_UPDATE value means edit mode.
     */
    public static final String ADD_OR_UPDATE="add_or_update";
    public static final String PATROL_PLAN_DATA="patrol_plan_data";
    /**
     * Set as the activity result after either save succeeds.
     */
    public static final int RESULT_CODE=2002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patrol_plan;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvBackTo.setText("返回");
        mPatrolmodel=new Patrolmodel(this);
        // The cycle list has to be filled before initPlanView, which looks up the plan's codes in
        // it to mark selections.
        initCycleData();
        // 添加或修改
        String data = getIntent().getStringExtra(ADD_OR_UPDATE);
        // A missing or empty mode extra means a new plan; any other value loads the parcelable
        // plan into the form.
        if(TextUtils.isEmpty(data)){
            addOrUpdate=true;
            mTvTitle.setText("添加巡更计划");
        }else{
            mPlanBean = getIntent().getParcelableExtra(PATROL_PLAN_DATA);
            addOrUpdate=false;
            mTvTitle.setText("修改巡更计划");
            initPlanView();
        }
        // rcy
        GridLayoutManager manager=new GridLayoutManager(this,4){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcyPeople.setLayoutManager(manager);
        mRcyPeople.addItemDecoration(new DividerItemDecoration(this,0,R.drawable.divider_rcy_shape));
        mPeopleAdapter = new RcyPatrolPeopleAdapter(R.layout.item_rcy_patrolpeople);
        mRcyPeople.setAdapter(mPeopleAdapter);
    }

    private void initPlanView() {
        Long patrolId = mPlanBean.routeId;
        int type = mPlanBean.type;
        mRouteId=patrolId;
        mType=type;
        mCycleCode = ""+mPlanBean.period;
        String cycle="";
        // Code "0" means every day, so all eight entries are marked, including the every-day
        // entry, matching the popup's rule that index 0 is selected only when the whole week is.
        if("0".equals(mCycleCode)){
            for (PatrolCycleBean item : mCycleList) { item.isSelect=true; }
            mTvPlantime.setText("每天");
        }else{
            // Otherwise each code is matched against the list; e.g. codes "2,5" mark Tuesday and
            // Friday and show "星期二,星期五" once the trailing comma is cut.
            String[] split = mCycleCode.split(",");
            if(split!=null && split.length>0){
                for (String itemCode : split) {
                    for (PatrolCycleBean item : mCycleList) {
                        if(itemCode.equals(item.code)){
                            item.isSelect=true;
                            cycle += item.name +",";
                            break;
                        }
                    }
                }
            }
            mTvPlantime.setText(""+cycle.substring(0,cycle.length()-1));
        }

        mEdName.setText(mPlanBean.planName);
        mTvRouteName.setText(mPlanBean.routeName);
        mTvStartTime.setText(mPlanBean.startTime);
        mEdPlanTime.setText(mPlanBean.timeSpan+"");
        mEdDelayTime.setText(mPlanBean.allowableDelay+"");

    }

    /**
     * The every-day entry with code 0 must stay at index 0, since initSelectCycle and the popup's
     * confirm check that position; codes 1 to 7 run Monday to Sunday.
     */
    private void initCycleData() {
        mCycleList.add(new PatrolCycleBean("0","每天",false));
        mCycleList.add(new PatrolCycleBean("1","星期一",false));
        mCycleList.add(new PatrolCycleBean("2","星期二",false));
        mCycleList.add(new PatrolCycleBean("3","星期三",false));
        mCycleList.add(new PatrolCycleBean("4","星期四",false));
        mCycleList.add(new PatrolCycleBean("5","星期五",false));
        mCycleList.add(new PatrolCycleBean("6","星期六",false));
        mCycleList.add(new PatrolCycleBean("7","星期日",false));
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mRePlan.setOnClickListener(this);
        mRePlantime.setOnClickListener(this);
        mReStartTime.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.re_plan:
                // The picker's reply is handled in onActivityResult, which matches on the result
                // code, not on this request code.
                startActivityForResult(new Intent(this,PatrolPathSelectActivity.class),1561);
                break;
            case R.id.re_plantime:
                initPop();
                break;
            case R.id.re_startTime:
                initTime();
                break;
            case R.id.bt_submit:
                submit();// 提交计划
                break;
        }
    }

    private void submit() {
        String strEdName = mEdName.getText().toString().trim();
        String strRouteName = mTvRouteName.getText().toString().trim();
        String strPlanTime = mTvPlantime.getText().toString().trim();
        String strStartTime = mTvStartTime.getText().toString().trim();
        String strEdPlanTime = mEdPlanTime.getText().toString().trim();
        String strEdDelayTime = mEdDelayTime.getText().toString().trim();

        // Every displayed field must be non-blank; routeId, type and period are not checked here
        // and come from fields set by the pickers.
        if( !TextUtils.isEmpty(strEdName) &&  !TextUtils.isEmpty(strRouteName) && !TextUtils.isEmpty(strPlanTime)
                && !TextUtils.isEmpty(strStartTime) && !TextUtils.isEmpty(strEdPlanTime) && !TextUtils.isEmpty(strEdDelayTime)){

            HttpParams map = new HttpParams();
            map.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
            map.put("data", TokenUtils.getTokenStr(getApplicationContext()));
            map.put("routeId", String.valueOf(mRouteId));
            map.put("type",String.valueOf(mType));
            map.put("planName",strEdName);
            map.put("period",mCycleCode);
            map.put("startTime",strStartTime);
            map.put("timeSpan",strEdPlanTime);
            map.put("allowableDelay",strEdDelayTime);
            // Add sends the user's current org id, while update sends the edited plan's id
            // instead.
            if(addOrUpdate){
                map.put("orgId",SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
                mPatrolmodel.addPlan(map,this);
            }else{
                map.put("planId",mPlanBean.planId.longValue());
                mPatrolmodel.updatePlan(map,this);
            }

        }else{
            ToastUtils.showShortToast(getApplicationContext(),"请完善信息再提交");
        }
    }

    @Override
    public void onAddPlan(PublicResultBean bean) {
        // Code 200 counts as success: the result is set and the screen closes; otherwise the
        // server's description is shown and the form stays open.
        if(bean.resultCode== 200){
            ToastUtils.showShortToast(getApplicationContext(),"添加成功");
            setResult(RESULT_CODE);
            finish();
        }else{
            ToastUtils.showShortToast(getApplicationContext(),bean.resultDesc);
        }
    }

    @Override
    public void onUpdatePlan(PublicResultBean bean) {
        // Same handling as onAddPlan, with an update message.
        if(bean.resultCode==200){
            ToastUtils.showShortToast(getApplicationContext(),"修改成功");
            setResult(RESULT_CODE);
            finish();
        }else{
            ToastUtils.showShortToast(getApplicationContext(),bean.resultDesc);
        }
    }

    /**
     * The picker shows only hour, minute and second columns and starts at the current time; a
     * selection stores the formatted time in mStartTime and the label, and submit reads the label.
     */
    private void initTime() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mStartTime = TimeUtils.getDayTime5(date);
                mTvStartTime.setText(""+mStartTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})// 只显示时分秒
                .isCenterLabel(false)
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    // 周期弹出框
    private void initPop() {
        View popView = View.inflate(this, R.layout.pop_patrol_cycle, null);
        // Full-screen popup; with focus and outside touches off, the shown code closes it only
        // from its confirm button, once at least one cycle is chosen.
        PopupWindow pop = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initCycleView(popView,pop);
        // 设置popWindow的背景为一个空的背景
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        // 显示popWindow
        pop.showAtLocation(mBtSubmit, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initCycleView(View view, final PopupWindow pop) {

        ListView lvCycle = (ListView) view.findViewById(R.id.lv_cycle);
        Button btCycleSubmit = (Button) view.findViewById(R.id.bt_submit);

        // The adapter is handed mCycleList itself, so toggling isSelect here and in
        // initSelectCycle changes what the list draws after notifyDataSetChanged.
        final PatrolCycleAdapter cycleAdapter = new PatrolCycleAdapter(this);
        cycleAdapter.setCycleList(mCycleList);
        lvCycle.setAdapter(cycleAdapter);
        lvCycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 切换选中状态
                boolean select = mCycleList.get(position).isSelect;
                mCycleList.get(position).isSelect=!select;

               initSelectCycle(position,!select,cycleAdapter);
            }
        });

        btCycleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示的文字
                String cycleText="";
                // 提交给后台的 code
                mCycleCode="";
                // Rebuilds both strings from scratch on each confirm; e.g. Monday and Wednesday
                // selected give text "星期一,星期三," and codes "1,3,", and each is then cut to drop the
                // trailing comma.
                for (PatrolCycleBean item :  mCycleList) {
                    if(item.isSelect){
                        cycleText += item.name+",";
                        mCycleCode += item.code+",";
                    }
                }
                // 长度正确(至少一个)
                if(cycleText.length()>=1){
                    // 判断全选中--特殊处理
                    if(mCycleList.get(0).isSelect){
                        // initSelectCycle keeps index 0 selected exactly when all seven days are,
                        // so a full week is sent as the single code 0.
                        mCycleCode = "0";
                        mTvPlantime.setText("每天");
                    }else{
                        mCycleCode = mCycleCode.substring(0,mCycleCode.length()-1);
                        mTvPlantime.setText(cycleText.substring(0,cycleText.length()-1));
                    }
                    pop.dismiss();
                }else{
                    ToastUtils.showShortToast(getApplicationContext(),"请至少选择一个周期");
                }
            }
        });

    }

    // 选中
    private void initSelectCycle(int position, boolean isAllSelected,PatrolCycleAdapter cycleAdapter) {
        // 不为每天
        if(position!=0){
            // 判断是否全选中
            mCycleList.get(0).isSelect=true;// 初始值假定全选中
            // Index 0 is set true first, so the scan passes over it and only an unselected day
            // clears it; e.g. ticking Sunday while Monday to Saturday are already on leaves index
            // 0 selected.
            for (PatrolCycleBean item: mCycleList) {
                if(!item.isSelect){
                    mCycleList.get(0).isSelect=false;
                    break;
                }
            }
            // 全选中
            if(mCycleList.get(0).isSelect){
                mCycleList.get(0).isSelect=true;
            }else{
                mCycleList.get(0).isSelect=false;
            }
        }else{
            // 全选中或全不选中
            for (PatrolCycleBean item: mCycleList) {
                // Tapping the every-day entry copies its new state to every entry, selecting or
                // clearing the whole week.
                item.isSelect=isAllSelected;
            }
        }
        cycleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned route sets the id and type that submit sends; a missing route shows an
        // error toast and leaves the previous values.
        if(resultCode==PatrolPathSelectActivity.RESULT_CODE){
            SearchRouteBean.RouteListBean bean = data.getParcelableExtra("route_tag");
            if(bean!=null){
                mRouteId = bean.routeId;
                mType=bean.type;
                mTvRouteName.setText(""+bean.routeName);
            }else{
                ToastUtils.showShortToast(getApplicationContext(),"返回数据错误");
            }
        }

    }
}
