/*
 * Lets the user pick duty staff from a list passed in by the caller. The users arrive as
 * Parcelable extras together with the ids already chosen, and they are shown in a five-column grid
 * with checkboxes. Each user's isSelect flag is the selection state. Tapping a photo toggles both
 * the flag and the checkbox. Tapping the type label asks OndutyPlanModel for that person's leave
 * over the given date range and shows it in a popup. Saving returns the selected users and the
 * caller's row position with result code 333.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvHolidayIndoAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyAddSchedulesPeopleAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.model.OndutyPlanModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加排班人员
 */

public class AddSchedulesPeopleActivity extends BaseActivity implements View.OnClickListener, OndutyPlanModel.OnHolidayInfoListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.rcy_projectpeople)
    RecyclerView mRcyProjectpeople;
    /**
     * Source of the grid data; submitPeople reads the isSelect flags set on these objects.
     */
    private List<SearchUserBean.UserListBean> mUserList;
    /**
     * Personnel ids as strings, compared against String.valueOf(personnelId).
     */
    private ArrayList<String> mSelectPeopleList;
    /**
     * Defaults to -1 when the extra is absent and is returned unchanged in the result.
     */
    private int mPos;
    private OndutyPlanModel mOndutyPlanModel;
    /**
     * Passed as startDate and endDate in the leave query.
     */
    private String mLeaveStartDate, mLeaveEndDate;
    private RcyAddSchedulesPeopleAdapter mPeopleAdapter;
    private PopupWindow mHolidayPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_schedules_people;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("管理");
        mTvTitle.setText("选择值班人员");

        Intent intent = getIntent();
        mUserList = intent.getParcelableArrayListExtra("schedules_people_tag");
        mSelectPeopleList = intent.getStringArrayListExtra("schedules_people_select_tag");
        mPos = intent.getIntExtra("get_schedules_people_pos_tag", -1);
        mLeaveStartDate = intent.getStringExtra("leave_startdate_tag");
        mLeaveEndDate = intent.getStringExtra("leave_enddate_tag");
        // Clears every flag first, so that only ids listed in mSelectPeopleList end up checked.
        // The users extra must be present, since a null list cannot be iterated.
        for (SearchUserBean.UserListBean user : mUserList) {
            user.isSelect = false;
        }

        mRcyProjectpeople.setLayoutManager(new GridLayoutManager(this, 5));
        mPeopleAdapter = new RcyAddSchedulesPeopleAdapter(R.layout.item_rcy_add_schedulespeople);
        // Shown when the user list is empty.
        mPeopleAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyProjectpeople.getParent());

        // A user is selected if any listed id matches. For example, personnelId 42 matches the
        // string "42", and duplicate ids simply set the flag twice.
        if (mSelectPeopleList != null && mSelectPeopleList.size() > 0) {
            for (SearchUserBean.UserListBean user : mUserList) {
                for (String selectPeople : mSelectPeopleList) {
                    if (selectPeople.equals(String.valueOf(user.personnelId))) {
                        user.isSelect = true;
                    }
                }
            }
        }
        // The flags are settled before the list reaches the adapter.
        mPeopleAdapter.setNewData(mUserList);
        mRcyProjectpeople.setAdapter(mPeopleAdapter);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mPeopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    // position is used as an index into mUserList, the list given to setNewData.
                    SearchUserBean.UserListBean bean = mUserList.get(position);
                    CheckBox checkBox = (CheckBox) adapter.getViewByPosition(mRcyProjectpeople, position, R.id.cb_select);
                    // Flips the checkbox and the bean flag together so that what is shown and what
                    // is submitted agree.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        bean.isSelect = false;
                    } else {
                        checkBox.setChecked(true);
                        bean.isSelect = true;
                    }
                } else if (view.getId() == R.id.tv_type) {
                    //点击人员信息
                    SearchUserBean.UserListBean bean = mUserList.get(position);
                    initPeopleInfo(bean.personnelId);
                }
            }
        });

    }

    /**
     * Builds the leave query for one person; the reply arrives at holidayInfo. mOndutyPlanModel is
     * created in initData and must exist before any tap reaches here.
     */
    private void initPeopleInfo(long personnelId) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("startDate", mLeaveStartDate);
        params.put("endDate", mLeaveEndDate);
        params.put("personnelId", String.valueOf(personnelId));
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mOndutyPlanModel.getHolidayInfo(params, this);
    }

    @Override
    protected void initData() {
        mOndutyPlanModel = new OndutyPlanModel(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_save:
                submitPeople();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down so that its window does not stay
        // attached.
        if (mHolidayPop != null && mHolidayPop.isShowing()) {
            mHolidayPop.dismiss();
        }
        mHolidayPop = null;
        super.onDestroy();
        mPeopleAdapter = null;
        mUserList = null;
        mSelectPeopleList = null;
        mOndutyPlanModel = null;
    }

    private void submitPeople() {
        // Collects the selected users in list order. The cast below holds because selectBeans is
        // created as an ArrayList.
        List<SearchUserBean.UserListBean> selectBeans = new ArrayList<>();
        for (SearchUserBean.UserListBean bean : mUserList) {
            if (bean.isSelect) {
                selectBeans.add(bean);
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("get_schedules_people_tag", (ArrayList<? extends Parcelable>) selectBeans);
        intent.putExtra("get_schedules_people_pos_tag", mPos);
        // 333 is the result code the caller receives along with the users and mPos.
        setResult(333, intent);
        finish();
    }

    @Override
    public void holidayInfo(HolidayInfoBean holidayInfoBean) {
        List<HolidayInfoBean.HolidayListBean> holidayList = holidayInfoBean.holidayList;
        // A null or empty leave list shows a "no leave details" toast instead of a popup.
        if (holidayList != null && holidayList.size() > 0) {
            initPop(holidayList);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "无请假详情");
        }
    }

    private void initPop(List<HolidayInfoBean.HolidayListBean> holidayList) {
        View popUp = View.inflate(this, R.layout.pop_holiday_personnel, null);
        // Full-screen popup that is neither focusable nor closed by outside touches, so it is
        // closed only through the OK area or onDestroy. mLlBack supplies the window to attach to.
        final PopupWindow pop = new PopupWindow(popUp, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Kept so that onDestroy can dismiss the most recently shown popup.
        mHolidayPop = pop;
        initHolidayInfoView(popUp, pop, holidayList);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        pop.showAtLocation(mLlBack, Gravity.BOTTOM, 0, 0);
    }

    private void initHolidayInfoView(View popUp, final PopupWindow pop, List<HolidayInfoBean.HolidayListBean> holidayList) {
        TextView tvName = (TextView) popUp.findViewById(R.id.tv_name);
        ListView lvRemark = (ListView) popUp.findViewById(R.id.lv_remark);
        RelativeLayout reOk = (RelativeLayout) popUp.findViewById(R.id.re_ok);
        // The header takes the name from the first leave entry; the list below shows every entry.
        tvName.setText(holidayList.get(0).name);
        reOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        LvHolidayIndoAdapter adapter = new LvHolidayIndoAdapter(this);
        adapter.setHolidayList(holidayList);
        lvRemark.setAdapter(adapter);
    }
}
