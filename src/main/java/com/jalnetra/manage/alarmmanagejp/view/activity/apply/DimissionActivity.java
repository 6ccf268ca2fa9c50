/*
 * Runs a leave application form that lets a user pick a person from the current organisation, set
 * a leave date and reason, then either submit it to the server or keep it as a local draft.
 * onCreate inflates the layout, binds the views, then builds state in initView, wires clicks, and
 * starts the loads in initData, which relies on the model that initView creates. Server callbacks
 * (searchUser, the user-info listener, dimission) and picker callbacks share mUserList,
 * mUserPersonnelId and mHeadImg, and each overwrites whatever form content was there before.
 * Choosing another organisation in the drawer clears the form and reloads the person list.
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
import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.bean.DimissionBean;
import com.jalnetra.manage.alarmmanagejp.bean.DimissionEntity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.bean.UserInfoBean;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.CommomDialog;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.renverel.green.dao.DimissionEntityDaoUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @描述：离职管理
 */

public class DimissionActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, ProjectPeopleModel.OnDimissionListener, ProjectPeopleModel.OnSearchUserListener {
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_save)
    TextView mTvSave;//保存
    @InjectView(R.id.iv_pic)
    ImageView mIvPic;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.re_name)
    RelativeLayout mReName;
    @InjectView(R.id.ll_girl)
    LinearLayout mLlGirl;
    @InjectView(R.id.ll_man)
    LinearLayout mLlMan;
    @InjectView(R.id.tv_birthday)
    TextView mTvBirthday;
    @InjectView(R.id.tv_idcard)
    TextView mTvIdcard;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.tv_entrytime)
    TextView mTvEntrytime;
    @InjectView(R.id.tv_job)
    TextView mTvJob;
    @InjectView(R.id.tv_dimissiontime)
    TextView mTvDimissiontime;
    @InjectView(R.id.ll_dimissiontime)
    LinearLayout mLlDimissiontime;
    @InjectView(R.id.ed_dimissionreason)
    ContainsEmojiEditText mEdDimissionreason;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;
    @InjectView(R.id.tv_org)
    TextView mTvOrg;
    @InjectView(R.id.re_org)
    RelativeLayout mReOrg;
    /**
     * Comes from the intent extra, then is replaced by the user-info reply, by picking a person,
     * or with "" by cleanPeopleView; it is sent as personnelId on submit and stored in drafts.
     */
    private String mUserPersonnelId;
    private ProjectPeopleModel mPeopleModel;
    /**
     * Null until a successful search reply arrives and set back to null on organisation change, so
     * the person picker refuses to open on a stale or missing list.
     */
    private List<SearchUserBean.UserListBean> mUserList;
    private Calendar mStartDate;
    private Calendar mEndDate;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;
    /**
     * Captured when submitting so the success callback deletes the draft saved under that same
     * name.
     */
    private String mName;
    private DimissionEntityDaoUtil mDimissionDaoUtil;
    /**
     * Intent extra keys: a personnel id to prefill the form and a leave reason to show for that
     * person.
     */
    public static final String DIMISSION_PERSONNELID = "dimission_personnelId";
    public static final String DIMISSION_LEAVEREMARK = "dimission_leaveremark";
    private String mRemark;
    private String mHeadImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_dimission);
        // Binding must follow initContentLayout so the views exist, and precede initView, which
        // reads the bound fields.
        ButterKnife.inject(this);
        isOpenLeftLayout(true);

        initView();
        initListener();
        // initData needs mPeopleModel, which initView creates, so this call must stay after
        // initView.
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("离职申请");
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();
        // Leave date defaults to today, so submitting without opening the picker sends the current
        // day.
        mTvDimissiontime.setText(TimeUtils.getDayTime(new Date()));

        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        // Calendar months are zero based, so 0 and 11 give a picker range of 1 January 1940 to 31
        // December 2030.
        mStartDate.set(1940, 0, 1);
        mEndDate.set(2030, 11, 31);

        // Null or empty when the extra is absent, in which case initData only loads the person
        // list.
        mUserPersonnelId = getIntent().getStringExtra(DIMISSION_PERSONNELID);
        mRemark = getIntent().getStringExtra(DIMISSION_LEAVEREMARK);

        mPeopleModel = new ProjectPeopleModel(this);
        mDimissionDaoUtil = new DimissionEntityDaoUtil(this);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mReName.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mLlDimissiontime.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mReOrg.setOnClickListener(this);
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLeftLayout();
            }
        });
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean orgListBean) {
        // A null or empty organisation name is shown as blank text.
        mTvOrg.setText(TextUtils.isEmpty(orgListBean.name) ? "" : orgListBean.name);
        mUserList = null;
        // cleanPeopleView empties mUserPersonnelId before initData runs, so the reload only
        // searches people and skips the user-info request.
        cleanPeopleView();
        initData();
    }

    /**
     * 班组成员只能选择本人，锁定人员和组织选择
     */
    private void initPeople() {
        // Only team members get the locked, self-only form; other roles keep free choice of person
        // and organisation.
        if (SharedPreferencesUtils.getInstant().getUserJob() != Defind.User.JobTeamMember) {//不是班组成员
            return;
        }
        if (mUserList == null) {
            return;
        }
        // Both pickers are disabled before the match is searched, so they stay locked even when no
        // list entry matches the stored user id.
        mReName.setFocusable(false);
        mReName.setEnabled(false);

        mReOrg.setEnabled(false);
        mReOrg.setFocusable(false);
        for (SearchUserBean.UserListBean userInfoBean : mUserList) {
            // The numeric id is compared as a string against the stored user id; the first match
            // fills the form and stops the loop.
            if (String.valueOf(userInfoBean.id).equals(SharedPreferencesUtils.getInstant().getUserId())) {
                mTvName.setText("" + userInfoBean.name);
                initPeopleView(userInfoBean);
                return;
            }
        }
    }

    @Override
    protected void initData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());//token	accessToken	string	是
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The person list is fetched for the organisation in mOrgId, sent as its string form.
        httpParams.put("orgId", String.valueOf(mOrgId));//加载人的组织编号
        mPeopleModel.getSearchUserBean(httpParams, this);
        if (!TextUtils.isEmpty(mUserPersonnelId)) {
            //查询用户基本信息
            HttpParams httpParams1 = new HttpParams();
            httpParams1.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
            httpParams1.put("data", TokenUtils.getTokenStr(getApplicationContext()));
            httpParams1.put("personnelId", mUserPersonnelId);//项目内人员编号
            // If the search reply also prefills this team member, whichever callback runs last
            // decides the form: initPeopleView clears the reason, while this one fills it with
            // mRemark.
            mPeopleModel.getUserInfo(httpParams1, new ProjectPeopleModel.OnGetUserInfoListener() {
                @Override
                public void getUserInfo(UserInfoBean userInfoBean) {
                    UserInfoBean.UserBean user = userInfoBean.user;
                    // The server's personnel id replaces the one taken from the intent.
                    mUserPersonnelId = "" + user.personnelId;//当前的项目内人员编号
                    mHeadImg = "" + user.headImg;//用户头像
                    mTvName.setText("" + user.name);
                    int gender = user.sex;
                    // Sex 0 selects the man option and 1 the woman option; any other value leaves
                    // both selections as they were.
                    if (gender == 0) {//男
                        mLlGirl.setSelected(false);
                        mLlMan.setSelected(true);
                    } else if (gender == 1) {//女
                        mLlGirl.setSelected(true);
                        mLlMan.setSelected(false);
                    }

                    //加载图片
                    Glide.with(DimissionActivity.this)
                            .load(user.headImg)
                            .placeholder(R.mipmap.error_icon)
                            .error(R.mipmap.error_icon)
                            .into(mIvPic);

                    mTvBirthday.setText(TextUtils.isEmpty(user.birth) ? "" : user.birth);
                    mTvIdcard.setText("" + user.idCard);
                    mTvPhone.setText("" + user.phone);
                    mTvEntrytime.setText("" + user.hiredate);
                    mTvJob.setText("" + user.jobName);
                    mEdDimissionreason.setText(TextUtils.isEmpty(mRemark) ? "" : mRemark);//离职原因
                }
            });
        }
    }

    @Override
    public void searchUser(String result) {
        // An empty reply is ignored without a message, leaving mUserList as it was.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            SearchUserBean searchUserBean = JSON.parseObject(result, SearchUserBean.class);
            // Code 200 means success; any other code shows the server's description and leaves the
            // list unchanged.
            if (searchUserBean.resultCode == 200) {
                mUserList = searchUserBean.userList;
                initPeople();//加载项目人员
            } else {
                ToastUtils.showShortToast(getApplicationContext(), searchUserBean.resultDesc);
            }
        } catch (Exception e) {
            // A reply that fails to parse shows a parse-error toast instead of crashing the
            // screen.
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveEntry();
                break;
            case R.id.ll_back:
                showSaveDialog();
                break;
            case R.id.bt_submit:
                checkData();
                break;
            case R.id.re_org:
                openLeftLayout();
                break;
            case R.id.re_name:
                // Opens the person picker only when the organisation's list has loaded and is not
                // empty.
                initPeopleData();
                break;
            case R.id.ll_dimissiontime:
                initTime();
                break;
        }
    }

    /**
     * 项目人员选择
     */
    private void initPeopleData() {
        // Covers both a search that has not replied yet and an organisation with no people.
        if (mUserList == null || mUserList.size() == 0) {
            ToastUtils.showLongToast(getApplicationContext(), "项目人员未初始化完成或架构无人员");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in the list passed to setPicker, so it indexes
                // mUserList directly.
                SearchUserBean.UserListBean searchUserBean = mUserList.get(options1);
                mTvName.setText("" + searchUserBean.name);
                initPeopleView(searchUserBean);
            }
        }).build();
        pvOptions.setPicker(mUserList);//一级选择器
        pvOptions.show();
    }

    private void initPeopleView(SearchUserBean.UserListBean searchUserBean) {
        // Fills every form field from the chosen entry and sets the id and avatar that submit and
        // save use.
        mUserPersonnelId = "" + searchUserBean.personnelId;//当前的项目内人员编号
        mHeadImg = "" + searchUserBean.headImg;//用户头像
        int gender = searchUserBean.sex;
        if (gender == 0) {//男
            mLlGirl.setSelected(false);
            mLlMan.setSelected(true);
        } else if (gender == 1) {//女
            mLlGirl.setSelected(true);
            mLlMan.setSelected(false);
        }

        //加载图片
        Glide.with(this)
                .load(searchUserBean.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .into(mIvPic);

        mTvBirthday.setText(TextUtils.isEmpty(searchUserBean.birth) ? "" : searchUserBean.birth);
        mTvIdcard.setText("" + searchUserBean.idCard);
        mTvPhone.setText("" + searchUserBean.phone);
        mTvEntrytime.setText("" + searchUserBean.hiredate);
        mTvJob.setText("" + searchUserBean.jobName);
        // Clears the reason so text typed for a previous person is not carried over to the new
        // one.
        mEdDimissionreason.setText("");

    }

    private void cleanPeopleView() {

        // Gender selection is not reset here, so the previous person's choice stays shown until
        // another person is picked.
        mUserPersonnelId = "";//当前的项目内人员编号
        mHeadImg = "";//用户头像
        //加载图片
        Glide.with(this)
                .load(R.mipmap.error_icon)
                .placeholder(R.mipmap.error_icon)
                .into(mIvPic);

        mTvName.setText("");
        mTvBirthday.setText("");
        mTvIdcard.setText("");
        mTvPhone.setText("");
        mTvEntrytime.setText("");
        mTvJob.setText("");
        mEdDimissionreason.setText("");
    }


    /**
     * 选择离职时间
     */
    private void initTime() {
        TimePickerView mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvDimissiontime.setText(TimeUtils.getDayTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setRangDate(mStartDate, mEndDate)
                .isCenterLabel(false)
                .setDate(Calendar.getInstance()).build();
        mTimePickerView.show();

    }

    /**
     * 判断输入的内容
     */
    private void checkData() {
        // An empty name means no person has been chosen yet, since only the pickers and callbacks
        // fill it.
        mName = mTvName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShortToast(this, "请选择项目人员");
            return;
        }
        // The date is not checked because it always holds either today's default or a picker
        // value.
        String leavedate = mTvDimissiontime.getText().toString().trim();
        String leavereason = mEdDimissionreason.getText().toString().trim();
        if (TextUtils.isEmpty(leavereason)) {
            ToastUtils.showShortToast(this, "请选择添加离职原因");
            return;
        }
        // A reason of exactly 1000 characters is accepted; 1001 is rejected.
        if (leavereason.length() > 1000) {
            ToastUtils.showShortToast(this, "提交请少于一千字");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());//token	accessToken	string	是
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("personnelId", mUserPersonnelId);
        httpParams.put("leavedate", leavedate);
        httpParams.put("leaveRemark", leavereason);
        httpParams.put("orgId", String.valueOf(mOrgId));//加载人的组织编号
        mPeopleModel.postDimission(httpParams, this);
    }

    @Override
    public void dimission(DimissionBean dimissionBean) {
        // Any result code other than 200 does nothing, leaving the form open and the draft intact.
        if (dimissionBean.resultCode == 200) {
            //删除本地保存的
            mDimissionDaoUtil.deleteDimissionEntityByName(mName);
            ToastUtils.showShortToast(getApplicationContext(), "操作成功");
            finish();
        }
    }


    //点击保存
    private void saveEntry() {
        // Unlike submit, a draft may be saved with an empty reason; only the name is required.
        String name = mTvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请选择项目人员");
            return;
        }
        String leavetime = mTvDimissiontime.getText().toString().trim();
        String reason = mEdDimissionreason.getText().toString().trim();
        if (!TextUtils.isEmpty(reason)) {
            if (reason.length() > 1000) {
                ToastUtils.showShortToast(this, "提交请少于一千字");
                return;
            }
        }

        // Drafts are looked up by person name; when one exists its id is reused, so saving again
        // overwrites it instead of adding a second draft.
        List<DimissionEntity> dimissionEntities = mDimissionDaoUtil.queryDimissionEntityByName(name);
        if (dimissionEntities != null && dimissionEntities.size() > 0) {//如果存在就 update
            boolean isSuccess = mDimissionDaoUtil.updateDimissionEntity(
                    new DimissionEntity(dimissionEntities.get(0).getId(), SharedPreferencesUtils.getInstant().getPersonnelId(), mUserPersonnelId, name, leavetime, reason,mHeadImg, "", System.currentTimeMillis()));
            if (isSuccess) {//更新成功
                ToastUtils.showShortToast(getApplicationContext(), "保存成功。");
                finish();
            } else {//更新失败
                ToastUtils.showShortToast(getApplicationContext(), "保存失败。");
            }
            // Returning here stops the insert branch below from also running after an update.
            return;
        }

        // The id is null here, unlike the update branch, so this call creates a new draft record.
        boolean isSuccess = mDimissionDaoUtil.insertDimissionEntity(
                new DimissionEntity(null, SharedPreferencesUtils.getInstant().getPersonnelId(), mUserPersonnelId, name, leavetime, reason,mHeadImg, "", System.currentTimeMillis()));
        if (isSuccess) {//插入成功
            ToastUtils.showShortToast(getApplicationContext(), "保存成功");
            finish();
        } else {//插入失败
            ToastUtils.showShortToast(getApplicationContext(), "保存失败");
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit-confirmation dialog as the back link, so the screen
        // never closes without the warning.
        showSaveDialog();
    }

    //弹出保存对话框
    private void showSaveDialog() {
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, "直接退出将不保存目前编辑的内容\n如需保留请先保存,已保存过可直接退出", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirming leaves without saving; cancelling only closes the dialog and keeps
                // the edits.
                if (confirm) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        }).setPositiveButton("退出").setNegativeButton("取消");
        dialog.setTitle("提示").show();
    }
}
