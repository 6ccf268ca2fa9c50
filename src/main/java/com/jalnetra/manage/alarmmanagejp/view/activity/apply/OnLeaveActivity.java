/*
 * Screen for filling in a leave request: a person, a leave type, a start and end day and a reason,
 * which it then either submits over the network or keeps in a local table to reopen later.
 * onCreate builds the views, wires the clicks and starts two requests, one for the people of the
 * current organisation and one for the holiday_type dictionary. Their callbacks fill mUserList and
 * mDictionaryList, which the pickers read. When the dictionary arrives and the intent carries
 * ONLEAVE_NAME, the stored entry with that name is loaded into the form. The day-count label is
 * recomputed after every date choice, and both submitting and saving treat an empty label as an
 * invalid range.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.LeaveBean;
import com.jalnetra.manage.alarmmanagejp.bean.LeaveEntity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.CommomDialog;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.renverel.green.dao.LeaveEntityDaoUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks and the three model callbacks; every request sent through mPeopleModel
 * passes this activity as the receiver of the reply.
 */
public class OnLeaveActivity extends BaseDrawerLayoutActivity implements View.OnClickListener,
        ProjectPeopleModel.OnLeaveListener, ProjectPeopleModel.OnSearchUserListener, ProjectPeopleModel.OnSearchDictionaryListener{


    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.re_name)
    RelativeLayout mReName;
    @InjectView(R.id.tv_leavetype)
    TextView mTvLeavetype;
    @InjectView(R.id.re_leavetype)
    RelativeLayout mReLeavetype;
    @InjectView(R.id.tv_starttime)
    TextView mTvStarttime;
    @InjectView(R.id.ll_starttime)
    LinearLayout mLlStarttime;
    @InjectView(R.id.tv_endtime)
    TextView mTvEndtime;
    @InjectView(R.id.ll_endtime)
    LinearLayout mLlEndtime;
    @InjectView(R.id.tv_daynum)
    TextView mTvDaynum;
    @InjectView(R.id.ed_leavereason)
    ContainsEmojiEditText mEdLeavereason;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;
    @InjectView(R.id.tv_org)
    TextView mTvOrg;
    @InjectView(R.id.re_org)
    RelativeLayout mReOrg;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;
    //年月日选择器
    private Calendar mStartDate;
    /**
     * Lower and upper limits handed to every date picker; initView fixes them to 1 January 1940
     * and 31 December 2030.
     */
    private Calendar mEndDate;
    //请假模型
    private ProjectPeopleModel mPeopleModel;
    //项目人员数据
    private List<SearchUserBean.UserListBean> mUserList;
    //字典数据
    private List<HolidayTypeBean.DictionaryListBean> mDictionaryList;
    //人员id，姓名,头像url
    private String mUserPersonnelId, mName, mHeadImg;
    //请假类型 value值
    private String mHolidayType;
    //本地化请假数据 保存
    private LeaveEntityDaoUtil mDaoUtil;
    //开启该界面的方式标志
    public static final String ONLEAVE_NAME = "onleave_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before inject runs, since every bound id is looked up in
        // it.
        initContentLayout(R.layout.activity_on_leave);
        ButterKnife.inject(this);
        isOpenLeftLayout(true);
        // initView creates mPeopleModel and mDaoUtil, so it must run before initData, which sends
        // its requests through the model.
        initView();
        initListener();
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("请假申请");
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();
        // Both dates start as today, so the first day count compares today with today.
        mTvStarttime.setText(TimeUtils.getDayTime(new Date()));
        mTvEndtime.setText(TimeUtils.getDayTime(new Date()));
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        // Calendar months start at 0, so month 11 below is December.
        mStartDate.set(1940, 0, 1);
        mEndDate.set(2030, 11, 31);
        getDifferenceTime();
        mPeopleModel = new ProjectPeopleModel(this);
        mDaoUtil = new LeaveEntityDaoUtil(this);
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean orgListBean) {
        // An organisation without a name shows an empty label rather than null.
        mTvOrg.setText(TextUtils.isEmpty(orgListBean.name) ? "" : orgListBean.name);
        // With the list cleared, the name picker refuses to open until the new organisation's
        // people arrive, so no one from the previous organisation can be picked.
        mUserList = null;
        //人员选项直接清空数据
        cleanPeople();
        // Requests the people again using the current mOrgId.
        initPeople();
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mReName.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mReLeavetype.setOnClickListener(this);
        mLlStarttime.setOnClickListener(this);
        mLlEndtime.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mReOrg.setOnClickListener(this);
        // The image is hidden in initView, but its click still opens the side panel, as the org
        // row does.
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftLayout();
            }
        });
    }

    @Override
    protected void initData() {
        //查询项目人员列表
        initPeople();
        //开始请求数据类型
        HttpParams params = new HttpParams();
        // Only the holiday_type codes are requested; the reply lands in searchDictionary.
        params.put("typeCode", "holiday_type");
        mPeopleModel.getSearchDictionary(params, this);
    }

    private void initPeople() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // orgId is sent as text; the reply goes to searchUser.
        params.put("orgId", String.valueOf(mOrgId));
        mPeopleModel.getSearchUserBean(params, this);
    }

    @Override
    public void searchUser(String jsonString) {
        // An empty reply is ignored without any message, and mUserList keeps its previous value.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            SearchUserBean userBean = JSON.parseObject(jsonString, SearchUserBean.class);
            // Only resultCode 200 counts as success; any other code shows the server's resultDesc
            // instead.
            if (userBean.resultCode == 200) {
                mUserList = userBean.userList;
                //配比填写人的人员信息
                initPeopleState();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), userBean.resultDesc);
            }
        } catch (Exception e) {
            // A reply that cannot be parsed into SearchUserBean ends here and only shows a toast.
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    /**
     * 设置填写人的人员信息
     */
    private void initPeopleState() {
        //如果登录人的角色是项目成员,则默认填写人为登录人
        if (SharedPreferencesUtils.getInstant().getUserJob() == Defind.User.JobTeamMember) {
            // Without a list the locked state is not applied, so the name and org rows stay
            // usable.
            if (mUserList == null) {
                return;
            }
            // A team member can neither pick another person nor switch organisation, because
            // disabled rows deliver no clicks.
            mReName.setFocusable(false);
            mReName.setEnabled(false);
            mReOrg.setEnabled(false);
            mReOrg.setFocusable(false);
            for (SearchUserBean.UserListBean listBean : mUserList) {
                // The numeric id is compared as text with the stored login user id, for example 42
                // against "42". If nobody matches, the name and ids keep their earlier values.
                if (String.valueOf(listBean.id).equals(SharedPreferencesUtils.getInstant().getUserId())) {
                    mTvName.setText(listBean.name + "");
                    mUserPersonnelId = listBean.personnelId + "";
                    mHeadImg = listBean.headImg + "";
                    break;
                }
            }
        }
    }

    @Override
    public void searchDictionary(HolidayTypeBean bean) {
        // Kept for the type picker and for turning a stored type value back into its display text.
        this.mDictionaryList = bean.dictionaryList;
        //获取请假类型后，查询请假名称数据是否存在
        String od_holiday_name = getIntent().getStringExtra(ONLEAVE_NAME);
        // ONLEAVE_NAME names a stored entry to reopen; without it the form stays as a new request.
        if (!TextUtils.isEmpty(od_holiday_name)) {
            List<LeaveEntity> list = mDaoUtil.queryLeaveEntityByName(od_holiday_name);
                initLeaveView(list);
        }
    }

    /**
     * 初始化请假数据
     */
    private void initLeaveView(List<LeaveEntity> list) {
        if (list != null && list.size() > 0) {
            // Only the first stored entry with this name is used.
            LeaveEntity entity = list.get(0);
            //请假人姓名
            mTvName.setText(entity.getName());
            // The ids come straight from the stored entry, so the request can be submitted without
            // opening the name picker again.
            mHeadImg = entity.getHeadImg();
            mUserPersonnelId = entity.getUserPersonnelId();
            //请假类型
            mHolidayType = entity.getHolidayType();
            // The type label is filled only when the stored value exists in the dictionary.
            // Otherwise mHolidayType is set but the label stays empty, and both submit and save
            // stop at the type check.
            if (mDictionaryList != null && mDictionaryList.size() > 0) {
                for (HolidayTypeBean.DictionaryListBean dictionaryListBean : mDictionaryList) {
                    if (mHolidayType.equals(dictionaryListBean.value)) {
                        mHolidayType = dictionaryListBean.value;
                        mTvLeavetype.setText(dictionaryListBean.text);
                        break;
                    }
                }
            }
            //开始时间,结束时间,总天数
            mTvStarttime.setText(entity.getStartTime());
            mTvEndtime.setText(entity.getEndTime());
            // The stored day text is shown as it was saved, and it is not recomputed until a date
            // is chosen again.
            mTvDaynum.setText(entity.getDayNum());
            //请假理由
            mEdLeavereason.setText(entity.getRemark());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                saveEntry();
                break;
            case R.id.ll_back:
                // The back row goes through the same confirm dialog as the system back key.
                showSaveDialog();
                break;
            case R.id.bt_submit:
                checkData();
                break;
            case R.id.re_org:
                openLeftLayout();
                break;
            case R.id.re_name:
                initSelectName();
                break;
            case R.id.re_leavetype:
                initLeaveType();
                break;
            case R.id.ll_starttime:
                initTime(0);
                break;
            case R.id.ll_endtime:
                initTime(1);
                break;
        }
    }

    private void initSelectName() {
        // The picker opens only after people have arrived for the current organisation;
        // onTreeClick sets the list to null until then.
        if (mUserList != null && mUserList.size() > 0) {
            OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is an index into mUserList, the same list that was handed to
                    // setPicker.
                    SearchUserBean.UserListBean bean = mUserList.get(options1);
                    mUserPersonnelId = bean.personnelId + "";
                    mHeadImg = bean.headImg + "";
                    mTvName.setText(bean.name + "");
                }
            }).build();
            build.setPicker(mUserList);
            build.show();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "项目人员未初始化完成或架构无人员");
        }
    }

    private void cleanPeople() {
        // Uses empty strings, so a save made before choosing again passes empty ids.
        mUserPersonnelId = "";
        mHeadImg = "";
        mTvName.setText("");
    }

    private void initLeaveType() {
        // mDictionaryList stays null until searchDictionary runs, so types cannot be chosen before
        // then.
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    HolidayTypeBean.DictionaryListBean bean = mDictionaryList.get(options1);
                    // The value goes into the request and the stored entry; the text is used for
                    // display and for the emptiness checks.
                    mHolidayType = bean.value;
                    mTvLeavetype.setText(bean.text + "");
                }
            }).build();
            build.setPicker(mDictionaryList);
            build.show();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "请假类型未初始化完成");
        }
    }

    private void initTime(final int type) {
        // The picker shows only year, month and day, stays between mStartDate and mEndDate, and
        // always opens on today rather than on the date already shown. A type of 0 writes the
        // start label, 1 writes the end label, and any other value changes neither.
        TimePickerView build = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 0) {
                    mTvStarttime.setText(TimeUtils.getDayTime(date));
                } else if (type == 1) {
                    mTvEndtime.setText(TimeUtils.getDayTime(date));
                }
                //如果开始时间比结束时间大,天数为空
                getDifferenceTime();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(mStartDate, mEndDate).isCenterLabel(false).setDate(Calendar.getInstance()).build();
        build.show();
    }

    /**
     * 获取请假时间差
     */
    private void getDifferenceTime() {
        // Both dates are read back from the labels, so the count always matches what is displayed.
        String startTime = mTvStarttime.getText().toString().trim();
        String endTime = mTvEndtime.getText().toString().trim();
        int day = TimeUtils.getTimeDifference(getApplicationContext(), startTime, endTime);
        // A result of zero or less, such as an end day before the start, clears the label. A
        // result of 3 becomes "3天".
        if (day <= 0) {
            mTvDaynum.setText("");
        } else {
            mTvDaynum.setText(day + "天");
        }
    }

    /**
     * 校验数据
     */
    private void checkData() {
        //人员名单
        mName = mTvName.getText().toString().trim();
        // mName is kept in a field because leave() uses it to delete the stored entry once the
        // server accepts the request.
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShortToast(this, "请选择项目人员");
            return;
        }
        //请假类型
        String type = mTvLeavetype.getText().toString().trim();
        // Only the label is checked, so a type counts as chosen only when its display text was
        // set.
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShortToast(this, "请选择请假类型");
            return;
        }
        //起始时间
        String startTime = mTvStarttime.getText().toString().trim();
        String endTime = mTvEndtime.getText().toString().trim();
        String day = mTvDaynum.getText().toString().trim();
        if (TextUtils.isEmpty(day)) {
            ToastUtils.showShortToast(this, "请假日期天数不合法");
            return;
        }
        // The count that is sent is recomputed from the two date strings instead of being parsed
        // from the label, which also carries the unit.
        int dayNum = TimeUtils.getTimeDifference(getApplicationContext(), startTime, endTime);
        //请假原因
        String reason = mEdLeavereason.getText().toString().trim();
        // A reason is required here, though not for saving; more than 1000 characters after
        // trimming is refused.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShortToast(this, "请填写请假事由");
            return;
        } else if (reason.length() > 1000) {
            ToastUtils.showShortToast(this, "提交请少于一千字");
            return;
        }
        //请求接口
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // personnelId and holidayType come from fields set by the pickers or by a loaded entry,
        // not from the labels.
        params.put("personnelId", mUserPersonnelId);
        params.put("holidayType", mHolidayType);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        params.put("dayNum", dayNum + "");
        params.put("remark", reason);
        mPeopleModel.postLeave(params, this);
    }

    /**
     * Runs after the request is accepted. The stored entry under the submitted name is removed, so
     * it is not offered again, and then the screen closes.
     */
    @Override
    public void leave(LeaveBean leaveBean) {
        //清空数据表数据
        mDaoUtil.deleteLeaveEntityByName(mName);
        ToastUtils.showShortToast(getApplicationContext(), "操作成功");
        finish();
    }

    /**
     * 暂存接口
     */
    private void saveEntry() {
        //人员名单
        String name = mTvName.getText().toString().trim();
        // The same checks as checkData apply here, except that the reason may be empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请选择项目人员");
            return;
        }
        //请假类型
        String type = mTvLeavetype.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShortToast(this, "请选择请假类型");
            return;
        }
        //起始时间,天数
        String startTime = mTvStarttime.getText().toString().trim();
        String endTime = mTvEndtime.getText().toString().trim();
        String dayNum = mTvDaynum.getText().toString().trim();
        if (TextUtils.isEmpty(dayNum)) {
            ToastUtils.showShortToast(this, "请假日期天数不合法");
            return;
        }
        //请假原因
        String reason = mEdLeavereason.getText().toString().trim();
        //保存数据库的办事流程到数据表
        List<LeaveEntity> list = mDaoUtil.queryLeaveEntityByName(name);
        // Entries are keyed by the displayed person name: an existing entry keeps its id and is
        // overwritten, and otherwise a new row is added.
        if (list != null && list.size() > 0) {
            //更新已存在的数据
            LeaveEntity leaveEntity = list.get(0);
            // The row is rebuilt from the current form and stamped with the save time; reusing the
            // old id makes this replace the existing row.
            LeaveEntity newEntity = new LeaveEntity(leaveEntity.getId(), SharedPreferencesUtils.getInstant().getPersonnelId(), mUserPersonnelId,
                    name, mHolidayType, startTime, endTime, dayNum, reason, mHeadImg, "", System.currentTimeMillis());
            boolean updateLeaveEntity = mDaoUtil.updateLeaveEntity(newEntity);
            // The screen closes only when the write succeeds; on failure the form stays open with
            // its contents.
            if (updateLeaveEntity) {
                ToastUtils.showShortToast(getApplicationContext(), "保存成功。");
                finish();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "保存失败。");
            }
        } else {
            //插入新一条数据
            LeaveEntity newEntity = new LeaveEntity(null, SharedPreferencesUtils.getInstant().getPersonnelId(), mUserPersonnelId,
                    name, mHolidayType, startTime, endTime, dayNum, reason, mHeadImg, "", System.currentTimeMillis());
            // The insert branch handles success and failure the same way as the update branch.
            boolean updateLeaveEntity = mDaoUtil.insertLeaveEntity(newEntity);
            if (updateLeaveEntity) {
                ToastUtils.showShortToast(getApplicationContext(), "保存成功");
                finish();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "保存失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key does not close the screen directly; it asks first.
        showSaveDialog();
    }

    /**
     * 显示保存的Dialog
     */
    private void showSaveDialog() {
        new CommomDialog(this, R.style.dialog, "直接退出将不保存目前编辑的内容\n如需保留请先保存,已保存过可直接退出",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirming closes the screen without saving, so anything not stored
                        // through tv_save is lost. Cancelling only hides the dialog.
                        if (confirm) {
                            dialog.dismiss();
                            OnLeaveActivity.this.finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("退出").setNegativeButton("取消").setTitle("提示").show();
    }
}
