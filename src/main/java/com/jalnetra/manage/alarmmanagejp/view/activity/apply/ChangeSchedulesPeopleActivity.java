/*
 * Lets the user change which people work one duty shift on one date. The shift and the date arrive
 * in the intent, and the shift's current staff fill the upper grid. When the organisation's user
 * list comes back, everyone else fills the lower grid, and a leave query for that date flags
 * people on leave in both grids. Tapping a picture moves a person between the grids, and tapping
 * the type label fetches that person's leave details into a popup. Submit sends the shift ids plus
 * the upper list as JSON, and a 200 reply returns THE_RESULT_CODE and closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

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
import com.jalnetra.manage.alarmmanagejp.adapter.RcySelectPersonnelAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.ChangePersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdateScheduleBean;
import com.jalnetra.manage.alarmmanagejp.model.OndutyPlanModel;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangeSchedulesPeopleActivity extends BaseActivity implements View.OnClickListener, ProjectPeopleModel.OnSearchUserListener, OndutyPlanModel.OnHolidayPersonnelListener, OndutyPlanModel.OnHolidayInfoListener, OndutyPlanModel.OnUpdateScheduleListener {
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
    private RcySelectPersonnelAdapter mSelectAdapter;
    private RcySelectPersonnelAdapter mAllAdapter;
    /**
     * mSelectList backs the upper grid and mAllList backs the lower one. addSelect and
     * deleteSelect move the same bean objects between the two lists and flip isSelect, so a person
     * sits in only one list at a time.
     */
    private List<ChangePersonnelBean.PersonnelsBean> mSelectList = new ArrayList<>();
    private List<ChangePersonnelBean.PersonnelsBean> mAllList = new ArrayList<>();
    private ProjectPeopleModel mPeopleModel;
    private OndutyPlanModel mOndutyPlanModel;
    /**
     * Raw user list from the last successful searchUser reply. initAllPeople rebuilds mAllList
     * from it.
     */
    private List<SearchUserBean.UserListBean> mUserList;
    /**
     * One day used as both startDate and endDate, so each leave query covers only that date.
     */
    private String mQueryDay = "";
    private OndutyByDateNewBean.DutyListBean dutyListBean;
    /**
     * Current staff of the shift as it was passed in. It is only read once, to seed mSelectList.
     */
    private List<OndutyByDateNewBean.DutyListBean.PersonnelListBean> mPersonnelList;

    /**
     * 页面返回结果码
     */
    public static final int THE_RESULT_CODE = 1222;
    /**
     * 切换班次人员列表数据
     */
    public static final String PERSONNEL_TAG = "personnel_tag";
    /**
     * 查询日期
     */
    public static final String THE_DATE_TAG = "the_date_tag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_schedules_people;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("返回");
        mTvTitle.setText("调整排班人员");
        mContext = getApplicationContext();
        // Without the shift bean nothing can be shown or submitted. This is why the null check
        // below finishes before the adapters are created.
        dutyListBean = getIntent().getParcelableExtra(PERSONNEL_TAG);
        mQueryDay = getIntent().getStringExtra(THE_DATE_TAG);
        mPeopleModel = new ProjectPeopleModel(this);
        mOndutyPlanModel = new OndutyPlanModel(this);
        if (dutyListBean == null) {
            ToastUtils.showShortToast(mContext, "获取班次信息错误");
            finish();
            return;
        }
        mTvSchedules.setText(dutyListBean.scheduleName);
        mTvTime.setText(dutyListBean.startTime + "-" + dutyListBean.endTime);
        // Both grids use five columns.
        mRcySelect.setLayoutManager(new GridLayoutManager(mContext, 5));
        mSelectAdapter = new RcySelectPersonnelAdapter(R.layout.item_rcy_change_schedulespeople);
        mRcySelect.setAdapter(mSelectAdapter);
        mRcyAlle.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAllAdapter = new RcySelectPersonnelAdapter(R.layout.item_rcy_change_schedulespeople);
        mRcyAlle.setAdapter(mAllAdapter);
        mPersonnelList = dutyListBean.personnelList;
        // Each existing staff member becomes a PersonnelsBean marked as selected. The member's
        // scheduleId is kept, converted with Long.valueOf.
        if (mPersonnelList != null && mPersonnelList.size() > 0) {
            mSelectList.clear();
            for (OndutyByDateNewBean.DutyListBean.PersonnelListBean bean : mPersonnelList) {
                mSelectList.add(new ChangePersonnelBean.PersonnelsBean(bean.personnelId, bean.name, bean.headImg, Long.valueOf(bean.scheduleId), true));
            }
            mSelectAdapter.setNewData(mSelectList);
        } else {
            // An empty or missing staff list gives the upper grid no data instead of a stale list.
            mSelectAdapter.setNewData(null);
        }
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        // In the upper grid, the type label opens leave details and the picture removes the person
        // from the shift.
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
        // In the lower grid, the type label opens leave details and the picture adds the person to
        // the shift.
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
     * Requests every user of the current organisation. The reply arrives in searchUser.
     */
    private void initPeopleData() {
        HttpParams mParams = new HttpParams();
        mParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mParams.put("data", TokenUtils.getTokenStr(mContext));
        mParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mPeopleModel.getSearchUserBean(mParams,this);
    }

    /**
     * An empty reply is ignored. A non-200 code shows resultDesc, and a parse failure shows the
     * generic parse-error toast.
     */
    @Override
    public void searchUser(String beanModel) {
        if (TextUtils.isEmpty(beanModel)) {
            return;
        }
        try {
            SearchUserBean bean = JSON.parseObject(beanModel,SearchUserBean.class);
            if (bean.resultCode == 200) {
                mUserList = bean.userList;
                // The leave request is sent before mAllList is rebuilt. holidayPersonnel can only
                // flag people already present in the lists when its reply is handled.
                initPeopleLeave();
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
     * Puts every organisation user who is not already selected into the lower grid. For example,
     * users 1, 2 and 3 with 2 already on the shift give a lower grid of 1 and 3. New entries have
     * no scheduleId and start unselected.
     */
    private void initAllPeople() {
        // If the user list is empty, mAllList is neither cleared nor pushed to the adapter, so the
        // lower grid keeps what it had.
        if (mUserList != null && mUserList.size() > 0) {
            mAllList.clear();
            for (SearchUserBean.UserListBean bean : mUserList) {
                boolean isSelled = false;
                for (ChangePersonnelBean.PersonnelsBean personnel : mSelectList) {
                    if (bean.personnelId == personnel.id) {
                        isSelled = true;
                        break;
                    }
                }
                if (!isSelled) {
                    mAllList.add(new ChangePersonnelBean.PersonnelsBean(bean.personnelId, bean.name, bean.headImg, null, false));
                }
            }
            mAllAdapter.setNewData(mAllList);
        }
    }

    //查询请假的人员
    private void initPeopleLeave() {
        // Asks which organisation members are on leave on mQueryDay. The reply goes to
        // holidayPersonnel.
        HttpParams mParams = new HttpParams();
        mParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mParams.put("data", TokenUtils.getTokenStr(mContext));
        mParams.put("startDate", mQueryDay);
        mParams.put("endDate", mQueryDay);
        mParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mOndutyPlanModel.getHolidayPersonnel(mParams,this);
    }

    /**
     * Sets isLeave on every person in either list whose id appears in the leave reply, then
     * refreshes that grid. The flag is only ever set true here, never cleared. An empty reply
     * changes nothing.
     */
    @Override
    public void holidayPersonnel(HolidayPersonnelBean beanModel) {
        List<HolidayPersonnelBean.PersonnelListBean> personnelList = beanModel.personnelList;
        if (personnelList != null && personnelList.size() > 0) {
            if (mAllList != null && mAllList.size() > 0) {
                for (ChangePersonnelBean.PersonnelsBean personnel : mAllList) {
                    for (HolidayPersonnelBean.PersonnelListBean leavePerson : personnelList) {
                        if (personnel.id == leavePerson.personnelId) {
                            personnel.isLeave = true;
                        }
                    }
                }
                mAllAdapter.setNewData(mAllList);
            }
            if (mSelectList != null && mSelectList.size() > 0) {
                for (ChangePersonnelBean.PersonnelsBean personnel : mSelectList) {
                    for (HolidayPersonnelBean.PersonnelListBean leavePerson : personnelList) {
                        if (personnel.id == leavePerson.personnelId) {
                            personnel.isLeave = true;
                        }
                    }
                }
                mSelectAdapter.setNewData(mSelectList);
            }
        }
    }

    /**
     * 查询用户请假的详情
     */
    private void initPeopleHoliday(long personnel_id) {
        // Asks for one person's leave records on mQueryDay. Both grids call this from the type
        // label, and the reply goes to holidayInfo.
        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mHttpParams.put("data", TokenUtils.getTokenStr(mContext));
        mHttpParams.put("startDate", mQueryDay);
        mHttpParams.put("endDate", mQueryDay);
        mHttpParams.put("personnelId", String.valueOf(personnel_id));
        mHttpParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mOndutyPlanModel.getHolidayInfo(mHttpParams,this);
    }

    /**
     * A non-empty holiday list opens the popup. Otherwise the user only gets the "no leave
     * details" toast.
     */
    @Override
    public void holidayInfo(HolidayInfoBean beanModel) {
        List<HolidayInfoBean.HolidayListBean> holidayList = beanModel.holidayList;
        if (holidayList != null && holidayList.size() > 0) {
            initPopHoliday(holidayList);
        } else {
            ToastUtils.showShortToast(mContext, "无请假详情");
        }
    }

    /**
     * A full-screen popup anchored at the bottom of the window. The transparent ColorDrawable
     * gives it a background without any visible colour.
     */
    private void initPopHoliday(List<HolidayInfoBean.HolidayListBean> holidayList) {
        View view = View.inflate(mContext, R.layout.pop_holiday_personnel, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initHolidayInfoView(view, popupWindow, holidayList);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The popup is neither focusable nor closed by outside touches, so the re_ok view is the
        // way it is dismissed.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(mLlBack, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The header name comes from the first holiday record, so the whole list is taken to belong to
     * one person.
     */
    private void initHolidayInfoView(View view, final PopupWindow popupWindow, List<HolidayInfoBean.HolidayListBean> holidayList) {
        TextView mName = (TextView) view.findViewById(R.id.tv_name);
        ListView mListView = (ListView) view.findViewById(R.id.lv_remark);
        mName.setText(holidayList.get(0).name);
        RelativeLayout pop_re_ok = (RelativeLayout) view.findViewById(R.id.re_ok);
        pop_re_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LvHolidayIndoAdapter mAdapter = new LvHolidayIndoAdapter(mContext);
        mAdapter.setHolidayList(holidayList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Moves every upper-grid entry with this id to the end of mAllList, clearing isSelect. The
     * iterator's remove lets the list shrink while it is walked. Both grids are then refreshed so
     * they stay consistent.
     */
    private synchronized void deleteSelect(long id) {
        Iterator<ChangePersonnelBean.PersonnelsBean> it = mSelectList.iterator();
        while (it.hasNext()) {
            ChangePersonnelBean.PersonnelsBean bean = it.next();
            if (bean.id == id) {
                bean.isSelect = false;
                mAllList.add(bean);
                it.remove();
            }
        }
        mSelectAdapter.setNewData(mSelectList);
        mAllAdapter.setNewData(mAllList);
    }

    /**
     * Mirror of deleteSelect. Matching lower-grid entries are appended to mSelectList with
     * isSelect set, then both grids are refreshed.
     */
    private synchronized void addSelect(long id) {
        Iterator<ChangePersonnelBean.PersonnelsBean> it = mAllList.iterator();
        while (it.hasNext()) {
            ChangePersonnelBean.PersonnelsBean bean = it.next();
            if (bean.id == id) {
                bean.isSelect = true;
                mSelectList.add(bean);
                it.remove();
            }
        }
        mSelectAdapter.setNewData(mSelectList);
        mAllAdapter.setNewData(mAllList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the update from the shift's planScheduleId and schedulesId plus the upper list as it
     * currently stands. A serialization failure only shows "数据错误" and sends nothing.
     */
    private void submit() {
        ChangePersonnelBean bean = new ChangePersonnelBean();
        bean.planScheduleId = dutyListBean.planScheduleId;
        bean.schedulesId = dutyListBean.schedulesId;
        // mSelectList goes out as is, including the beans moved in from the lower grid, whose
        // scheduleId is null.
        bean.personnels = mSelectList;
        try {
            String scheduleJson = JSON.toJSONString(bean);
            submitJson(scheduleJson);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "数据错误");
        }
    }

    /**
     * Sends the JSON together with the access token and token string. The reply goes to
     * updateSchedule.
     */
    private void submitJson(String scheduleJson) {
        HttpParams mParams = new HttpParams();
        mParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mParams.put("data", TokenUtils.getTokenStr(mContext));
        mParams.put("scheduleJson", scheduleJson);
        mOndutyPlanModel.updateSchedule(mParams,this);
    }

    /**
     * Only a 200 result code shows success and closes the screen. Any other code leaves the screen
     * open without a message.
     */
    @Override
    public void updateSchedule(UpdateScheduleBean beanModel) {
        if (beanModel.resultCode == 200) {
            ToastUtils.showShortToast(mContext, "操作成功");
            // The caller sees THE_RESULT_CODE as the result code, with no data intent attached.
            setResult(THE_RESULT_CODE);
            finish();
        }
    }
}
