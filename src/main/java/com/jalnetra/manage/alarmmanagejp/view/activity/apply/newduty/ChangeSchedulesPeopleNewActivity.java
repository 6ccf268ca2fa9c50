/*
 * Lets the user change which people are assigned to one duty shift of an arrangement plan on one
 * date, then saves the new list. initView reads the shift, date and plan id from the launching
 * intent and fills the selected grid from the shift's members. initData requests the
 * organisation's users; searchUser then asks for that day's leave list and builds the second grid
 * from users not already chosen. Taps move people between mSelectList and mAllList or open a
 * leave-detail popup. submit sends the selected list as JSON and finishes with THE_RESULT_CODE
 * once the server answers 200.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvHolidayIndoAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.newduty.RcySelectPersonnelNewAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.ChangePersonnelNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OndutyNewByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.UpdateScheduleNewBean;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyPlanNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangeSchedulesPeopleNewActivity extends BaseActivity implements
        View.OnClickListener, ProjectPeopleModel.OnSearchUserListener, OndutyPlanNewModel.OnHolidayPersonnelListener,
        OndutyPlanNewModel.OnHolidayInfoListener, OndutyPlanNewModel.OnUpdateScheduleListener {

    /**
     * These are intent extra keys. PERSONNEL_TAG carries the shift as a Parcelable, THE_DATE_TAG
     * carries the day string that is later sent as both start and end date, and ARRANGE_PLANID_TAG
     * carries the plan id as a long.
     */
    public static final String PERSONNEL_TAG = "personnel_tag";
    public static final String THE_DATE_TAG = "the_date_tag";
    public static final String ARRANGE_PLANID_TAG = "arrange_planid";
    /**
     * This is passed to setResult only after a save returns 200; on any other path the activity
     * sets no result of its own.
     */
    public static final int THE_RESULT_CODE = 1222;


    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_schedules)
    TextView mTvSchedules;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_submit)
    TextView mTvSubmit;
    @InjectView(R.id.rcy_select)
    RecyclerView mRcySelect;
    @InjectView(R.id.rcy_alle)
    RecyclerView mRcyAlle;

    private Context mContext;
    /**
     * Both grids use the same adapter class and item layout. mSelectAdapter is fed mSelectList and
     * mAllAdapter is fed mAllList.
     */
    private RcySelectPersonnelNewAdapter mSelectAdapter, mAllAdapter;
    /**
     * The shift being edited. Its arrangeScheduleId identifies the shift when the change is
     * submitted.
     */
    private OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean dutyListBean;
    private List<SearchUserBean.UserListBean> mUserList;
    private String mQueryDay;
    private long mArrangePlanId;
    private ProjectPeopleModel mPeopleModel;
    private OndutyPlanNewModel mOndutyPlanModel;
    private List<OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean.PersonnelListBean> mPersonnelList;
    /**
     * initAllPeople leaves out anyone already selected, and addSelect and deleteSelect move
     * entries between the two lists, so a person normally appears in only one of them.
     */
    private List<ChangePersonnelNewBean.PersonnelsBean> mSelectList = new ArrayList<>();
    private List<ChangePersonnelNewBean.PersonnelsBean> mAllList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_schedules_people;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("返回");
        mTvTitle.setText("调整排班人员");
        mContext = getApplicationContext();
        dutyListBean = getIntent().getParcelableExtra(PERSONNEL_TAG);
        mQueryDay = getIntent().getStringExtra(THE_DATE_TAG);
        mArrangePlanId = getIntent().getLongExtra(ARRANGE_PLANID_TAG, -1);
        // Any missing input closes the screen here, before the models and adapters are created. A
        // plan id of -1 is the default used when the extra is absent.
        if (mArrangePlanId <= 0 || TextUtils.isEmpty(mQueryDay) || dutyListBean == null) {
            ToastUtils.showShortToast(mContext.getApplicationContext(), "方案或班次或日期获取错误");
            finish();
            return;
        }
        mPeopleModel = new ProjectPeopleModel(this);
        mOndutyPlanModel = new OndutyPlanNewModel(this);

        mTvSchedules.setText(dutyListBean.arrangeScheduleName);
        // The time text is blank only when both ends count as null for ToolUtils.isNUll. Otherwise
        // it reads start-end, for example "08:00-17:00".
        if (ToolUtils.isNUll(dutyListBean.startTime) && ToolUtils.isNUll(dutyListBean.endTime)) {
            mTvTime.setText("");
        } else {
            mTvTime.setText(dutyListBean.startTime + "-" + dutyListBean.endTime);
        }

        // Both grids show five people per row.
        mRcySelect.setLayoutManager(new GridLayoutManager(mContext, 5));
        mSelectAdapter = new RcySelectPersonnelNewAdapter(R.layout.item_rcy_change_schedulespeople);
        mRcySelect.setAdapter(mSelectAdapter);
        mRcyAlle.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAllAdapter = new RcySelectPersonnelNewAdapter(R.layout.item_rcy_change_schedulespeople);
        mRcyAlle.setAdapter(mAllAdapter);

        // Each current member of the shift becomes a PersonnelsBean that is marked selected and
        // keeps its arrangePersonnelId. A null or empty member list gives an empty selected grid.
        mPersonnelList = dutyListBean.personnelList;
        if (mPersonnelList != null && mPersonnelList.size() > 0) {
            mSelectList.clear();
            for (OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean.PersonnelListBean bean : mPersonnelList) {
                mSelectList.add(new ChangePersonnelNewBean.PersonnelsBean(bean.personnelId, bean.name, bean.headImg, bean.arrangePersonnelId, true));
            }
            mSelectAdapter.setNewData(mSelectList);
        } else {
            mSelectAdapter.setNewData(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAll();
    }

    /**
     * Runs after super.onDestroy and drops the models, the adapters and both lists, so they are
     * null from here on.
     */
    private void releaseAll() {
        mPeopleModel = null;
        mOndutyPlanModel = null;
        mPersonnelList = null;
        mSelectList = null;
        mAllList = null;
        mSelectAdapter = null;
        mAllAdapter = null;
        dutyListBean = null;
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        // Tapping tv_type opens that person's leave details, and tapping iv_pic moves the person
        // out of the selection. position indexes mSelectList directly, so the adapter rows must
        // follow that list's order.
        mSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_type) {
                    initPeopleHoliday(mSelectList.get(position).id);
                } else if (view.getId() == R.id.iv_pic) {
                    deleteSelect(mSelectList.get(position).id);
                }
            }
        });

        // Works the same way as the selected grid, except that iv_pic moves the person from
        // mAllList into the selection.
        mAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_type) {
                    initPeopleHoliday(mAllList.get(position).id);
                } else if (view.getId() == R.id.iv_pic) {
                    addSelect(mAllList.get(position).id);
                }
            }
        });
    }

    @Override
    protected void initData() {
        initPeopleData();
    }


    /**
     * This is the first request in the loading chain, and its answer arrives in searchUser.
     */
    private void initPeopleData() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mPeopleModel.getSearchUserBean(params, this);
    }

    @Override
    public void searchUser(String result) {
        // An empty response is ignored without any message.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            SearchUserBean bean = JSON.parseObject(result, SearchUserBean.class);
            if (bean.resultCode == 200) {
                mUserList = bean.userList;
                // The leave request is sent before mAllList is rebuilt. holidayPersonnel marks
                // only the entries that are in the lists at the moment it runs.
                initPeopleLeave();//获取请假列表
                initAllPeople();
            } else {
                ToastUtils.showShortToast(mContext, bean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    /**
     * Example: selected ids {5, 7} and users {3, 5, 9} give mAllList {3, 9}, each unselected and
     * with a null arrangePersonnelId. When mUserList is null or empty, the previous mAllList and
     * its grid stay as they were.
     */
    private void initAllPeople() {
        if (mUserList != null && mUserList.size() > 0) {
            mAllList.clear();
            for (SearchUserBean.UserListBean bean : mUserList) {//选择人员
                boolean isSelect = false;
                for (ChangePersonnelNewBean.PersonnelsBean bean2 : mSelectList) {
                    if (bean.personnelId == bean2.id) {
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    mAllList.add(new ChangePersonnelNewBean.PersonnelsBean(bean.personnelId, bean.name, bean.headImg, null, false));
                }
            }
            mAllAdapter.setNewData(mAllList);
        }
    }

    /**
     * Asks for leave over one day by sending mQueryDay as both startDate and endDate. The answer
     * arrives in holidayPersonnel.
     */
    private void initPeopleLeave() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("startDate", mQueryDay);
        params.put("endDate", mQueryDay);
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mOndutyPlanModel.getHolidayPersonnel(params, this);
    }

    @Override
    public void holidayPersonnel(HolidayPersonnelBean bean) {
        // isLeave is only ever set to true here and never cleared. Every list entry is compared
        // with every leave entry, so the work grows with the product of the two sizes.
        List<HolidayPersonnelBean.PersonnelListBean> personnelList = bean.personnelList;
        if (personnelList != null && personnelList.size() > 0) {
            if (mAllList != null && mAllList.size() > 0) {
                for (ChangePersonnelNewBean.PersonnelsBean bean2 : mAllList) {
                    for (HolidayPersonnelBean.PersonnelListBean bean1 : personnelList) {
                        if (bean2.id == bean1.personnelId) {
                            bean2.isLeave = true;
                        }
                    }
                }
                mAllAdapter.setNewData(mAllList);
            }
            if (mSelectList != null && mSelectList.size() > 0) {
                for (ChangePersonnelNewBean.PersonnelsBean bean2 : mSelectList) {
                    for (HolidayPersonnelBean.PersonnelListBean bean1 : personnelList) {
                        if (bean2.id == bean1.personnelId) {
                            bean2.isLeave = true;
                        }
                    }
                }
                mSelectAdapter.setNewData(mSelectList);
            }
        }
    }

    /**
     * Uses the same one-day window as initPeopleLeave but narrows it to a single personnelId. The
     * answer arrives in holidayInfo.
     */
    private void initPeopleHoliday(long personnelId) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("startDate", mQueryDay);
        params.put("endDate", mQueryDay);
        params.put("personnelId", String.valueOf(personnelId));
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mOndutyPlanModel.getHolidayInfo(params, this);
    }

    @Override
    public void holidayInfo(HolidayInfoBean bean) {
        // A non-empty list opens the detail popup; otherwise a toast says there are no leave
        // details.
        List<HolidayInfoBean.HolidayListBean> holidayList = bean.holidayList;
        if (holidayList != null && holidayList.size() > 0) {
            initPopHoliday(holidayList);
        } else {
            ToastUtils.showShortToast(mContext, "无请假详情");
        }
    }

    /**
     * The popup fills the window and is placed at the bottom of the window that holds mLlBack. It
     * is not focusable and ignores touches outside it, so the re_ok button is the only close path
     * wired here.
     */
    private void initPopHoliday(List<HolidayInfoBean.HolidayListBean> list) {
        View view = View.inflate(mContext, R.layout.pop_holiday_personnel, null);
        PopupWindow pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initHolidayInfoView(view, pop, list);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);//设置popupWindow外部区域是否可触摸。
        pop.showAtLocation(mLlBack, Gravity.BOTTOM,
                0, 0);
    }

    private void initHolidayInfoView(View view, final PopupWindow pop, List<HolidayInfoBean.HolidayListBean> list) {
        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        ListView lv = (ListView) view.findViewById(R.id.lv_remark);
        // The header shows the name from the first entry, and holidayInfo guarantees that the list
        // has at least one entry.
        tv.setText(list.get(0).name);
        RelativeLayout re = (RelativeLayout) view.findViewById(R.id.re_ok);
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        LvHolidayIndoAdapter adapter = new LvHolidayIndoAdapter(mContext);
        adapter.setHolidayList(list);
        lv.setAdapter(adapter);
    }

    /**
     * Moves every entry with the given id from mSelectList to the end of mAllList and clears its
     * isSelect. Removing through the iterator avoids the ConcurrentModificationException that
     * list.remove would cause inside a for-each loop. The same object moves across, so its isLeave
     * flag and arrangePersonnelId go with it.
     */
    private synchronized void deleteSelect(long id) {
        Iterator<ChangePersonnelNewBean.PersonnelsBean> iterator = mSelectList.iterator();
        while (iterator.hasNext()) {
            ChangePersonnelNewBean.PersonnelsBean bean = iterator.next();
            if (bean.id == id) {
                bean.isSelect = false;
                mAllList.add(bean);
                iterator.remove();
            }
        }
        mSelectAdapter.setNewData(mSelectList);
        mAllAdapter.setNewData(mAllList);
    }

    /**
     * Mirrors deleteSelect: it moves matching entries from mAllList to the end of mSelectList and
     * sets isSelect. Both grids are then refreshed from their lists.
     */
    private synchronized void addSelect(long id) {
        Iterator<ChangePersonnelNewBean.PersonnelsBean> iterator = mAllList.iterator();
        while (iterator.hasNext()) {
            ChangePersonnelNewBean.PersonnelsBean bean = iterator.next();
            if (bean.id == id) {
                bean.isSelect = true;
                mSelectList.add(bean);
                iterator.remove();
            }
        }
        mSelectAdapter.setNewData(mSelectList);
        mAllAdapter.setNewData(mAllList);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    /**
     * The people sent are exactly mSelectList in its current order. Members that came from the
     * original shift carry their arrangePersonnelId, while people added from the full list carry
     * null.
     */
    private void submit() {
        ChangePersonnelNewBean bean = new ChangePersonnelNewBean();
        bean.arrangePlanId = mArrangePlanId;
        bean.arrangeScheduleId = dutyListBean.arrangeScheduleId;
        bean.personnels = mSelectList;
        // If serialization fails, a toast is shown and nothing is sent.
        try {
            String arrangeJson = JSON.toJSONString(bean);
            submitJson(arrangeJson);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "数据错误");
        }
    }

    /**
     * Unlike the other requests on this screen, this one sends no orgId, only the tokens and the
     * JSON.
     */
    private void submitJson(String arrangeJson) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("arrangeJson", arrangeJson);
        mOndutyPlanModel.updateSchedule(params, this);
    }

    @Override
    public void updateSchedule(UpdateScheduleNewBean bean) {
        // Any other result code does nothing: the screen stays open and no message is shown.
        if (bean.resultCode == 200) {
            ToastUtils.showShortToast(mContext, "操作成功");
            setResult(THE_RESULT_CODE);
            finish();
        }
    }

}
