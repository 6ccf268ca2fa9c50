/*
 * Drives a personnel entry form. On start it asks the server for the job-duty dictionary, and when
 * that answer arrives it fills the form from a local draft whose name matches the entry_name
 * extra, if there is one. The contract and certificate photo grids each keep an empty placeholder
 * at index 0 as the tile that opens the album, and picked photos follow it. Save writes a draft to
 * the local database keyed by name. Submit validates the fields, compresses the photos and posts a
 * multipart form, then deletes the draft once the server answers with code 200.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyCertificateAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyCompactAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SecurityEntryBean;
import com.jalnetra.manage.alarmmanagejp.bean.SecurityEntryEntity;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.ZZoomImageViewActivity;
import com.jalnetra.manage.alarmmanagejp.view.dialog.CommomDialog;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.renverel.green.dao.SecurityEntryEntityDaoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 保安入职
 */
public class SecurityEntryActivity extends BaseDrawerLayoutActivity implements View.OnClickListener,
        ProjectPeopleModel.OnSecurityEntryListener, ProjectPeopleModel.OnSearchDictionaryListener {

    /**
     * Intent extra key. Its value is the name that searchDictionary uses to look up a saved draft.
     */
    public static final String ENTRY_NAME = "entry_name";
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.iv_pic)
    ImageView mIvPic;
    @InjectView(R.id.ll_pic)
    RelativeLayout mLlPic;
    @InjectView(R.id.ed_name)
    ContainsEmojiEditText mEdName;
    @InjectView(R.id.ll_girl)
    LinearLayout mLlGirl;
    @InjectView(R.id.ll_man)
    LinearLayout mLlMan;
    @InjectView(R.id.tv_birthday)
    TextView mTvBirthday;
    @InjectView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @InjectView(R.id.ed_idcard)
    EditText mEdIdcard;
    @InjectView(R.id.ed_phone)
    EditText mEdPhone;
    @InjectView(R.id.tv_entrytime)
    TextView mTvEntrytime;
    @InjectView(R.id.ll_entrytime)
    LinearLayout mLlEntrytime;
    @InjectView(R.id.tv_job)
    TextView mTvJob;
    @InjectView(R.id.ll_job)
    LinearLayout mLlJob;
    @InjectView(R.id.rcy_compact)
    RecyclerView mRcyCompact;
    @InjectView(R.id.rcy_certificate)
    RecyclerView mRcyCertificate;
    @InjectView(R.id.iv_idcardcancel)
    ImageView mIvIdcardcancel;
    @InjectView(R.id.iv_phonecancel)
    ImageView mIvPhonecancel;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;
    @InjectView(R.id.tv_org)
    TextView mTvOrg;
    @InjectView(R.id.re_org)
    RelativeLayout mReOrg;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;

    /**
     * 0 means man, the default that matches mLlMan being selected in initView, and 1 means girl.
     * It is saved as the text "0" or "1", and initDataView parses it back.
     */
    private int mSex = 0;//性别
    /**
     * Holds the dictionary value of the duty, not its display text. It starts at "1" and is
     * replaced by the picker, by a loaded draft or by the text lookup in checkData.
     */
    private String mJob = "1";//职责

    /**
     * Lower and upper bounds shared by both date pickers. They are set in initView.
     */
    private Calendar mStartDate, mEndDate;
    /**
     * initCompactRcy puts an empty AlbumFile placeholder at index 0, and picked or loaded photos
     * follow it.
     */
    private ArrayList<AlbumFile> mImagesCompact = new ArrayList<>();//合同照片集合
    private ArrayList<AlbumFile> mImagesCertificate = new ArrayList<>();//证书照片集合
    private RcyCompactAdapter mCompactAdapter;//合同适配器
    private RcyCertificateAdapter mCertificateAdapter;//证书适配器
    /**
     * Empty means no head photo, and then no headImgFile part is sent. After picking, it holds the
     * path of the compressed copy.
     */
    private String mHeadPicPath = "";//头像地址
    /**
     * Directory that Compressor writes the compressed head and document photos into.
     */
    private String mZipPicPath;
    /**
     * Null until searchDictionary runs. While it is null, initJob refuses to open and checkData
     * skips the text-to-value lookup.
     */
    private List<HolidayTypeBean.DictionaryListBean> mDictionaryList;//字典dictionaryList
    private SecurityEntryEntityDaoUtil mDaoUtil;//保安入职本地操作工具
    private ProjectPeopleModel mPeopleModel;//网络操作
    private String mName;//姓名
    /**
     * Becomes true once a submit passes validation. securityEntry or error sets it back to false.
     */
    private boolean isSubmitEnable;//是否正在提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initView creates the adapters and mPeopleModel, initListener attaches
        // item listeners to those adapters, and initData calls mPeopleModel, so either of the
        // later calls would throw a NullPointerException if it ran first.
        initContentLayout(R.layout.activity_security_entry);
        ButterKnife.inject(this);
        isOpenLeftLayout(true);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("保安入职");
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        // The drawer icon stays hidden, but tapping re_org still opens the drawer through onClick.
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();

        // Keeps the view in step with the initial mSex of 0.
        mLlMan.setSelected(true);//默认男
        mTvEntrytime.setText(TimeUtils.getDayTime(new Date()));
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 1940 to 31 December
        // 2030.
        mStartDate.set(1940, 0, 1);
        mEndDate.set(2030, 11, 31);
        //图片压缩文件路径
        mZipPicPath = FileUtils.getFilePath(this, "alarmmanagejpPic");
        initCompactRcy();//合同初始化列表
        initCertificateRcy();//证书列表
        // The DAO and the network model must exist before initData and the searchDictionary
        // callback use them.
        mDaoUtil = new SecurityEntryEntityDaoUtil(this);
        mPeopleModel = new ProjectPeopleModel(this);
    }

    @Override
    protected void initListener() {
        mTvBackTo.setOnClickListener(this);
        mTvSave.setOnClickListener(this);//保存
        mLlPic.setOnClickListener(this);//头像
        mLlMan.setOnClickListener(this);
        mLlGirl.setOnClickListener(this);
        mLlBirthday.setOnClickListener(this);
        mIvIdcardcancel.setOnClickListener(this);//删除身份证
        mIvPhonecancel.setOnClickListener(this);//删除联系电话
        mLlEntrytime.setOnClickListener(this);//入职时间
        mLlJob.setOnClickListener(this);//工作职责
        mBtSubmit.setOnClickListener(this);//提交
        mReOrg.setOnClickListener(this);
        initRcyListener();
        //侧滑
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLeftLayout();
            }
        });
    }

    /**
     * 侧滑菜单选择
     *
     * @param orgListBean
     */
    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean orgListBean) {
        // Only the shown organisation name changes here, and a node without a name clears the
        // text.
        mTvOrg.setText(TextUtils.isEmpty(orgListBean.name) ? "" : orgListBean.name);
    }

    @Override
    protected void initData() {
        //查询保安职责
        HttpParams httpParams = new HttpParams();
        // The dictionary type code for duties. The answer comes back in searchDictionary.
        httpParams.put("typeCode", "alarm_operate_personnel_job");
        mPeopleModel.getSearchDictionary(httpParams, this);
    }

    /**
     * 工作职责字典
     *
     * @param holidayTypeBean
     */
    @Override
    public void searchDictionary(HolidayTypeBean holidayTypeBean) {
        // Stored before the draft check, so the duty picker and checkData work even when no draft
        // is loaded.
        mDictionaryList = holidayTypeBean.dictionaryList;
        //初始化数据
        String name = getIntent().getStringExtra(ENTRY_NAME);
        // Without the extra, the form keeps its defaults.
        if (TextUtils.isEmpty(name))
            return;
        // If several drafts share the name, only the first is loaded.
        List<SecurityEntryEntity> entryEntityList = mDaoUtil.querySecurityEntryEntityByName(name);
        if (entryEntityList != null && entryEntityList.size() > 0) {
            SecurityEntryEntity entryEntity = entryEntityList.get(0);
            initDataView(entryEntity);
        }
    }

    private void initDataView(SecurityEntryEntity entryEntity) {
        //头像
        mHeadPicPath = entryEntity.getHeadImg();
        Glide.with(this).load(mHeadPicPath).placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon).into(mIvPic);
        //姓名
        mEdName.setText(entryEntity.getName() + "");
        //性别
        try {
            // "0" selects man and any other number selects girl. Text that is not a number leaves
            // the previous selection and mSex as they were.
            if (Integer.parseInt(entryEntity.getSex()) == 0) {
                mLlGirl.setSelected(false);
                mLlMan.setSelected(true);
                mSex = 0;
            } else {
                mLlGirl.setSelected(true);
                mLlMan.setSelected(false);
                mSex = 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //生日
        mTvBirthday.setText(entryEntity.getBrith() + "");
        //身份证
        mEdIdcard.setText(entryEntity.getIdCard() + "");
        //联系电话
        mEdPhone.setText(entryEntity.getPhone() + "");
        //入职时间
        mTvEntrytime.setText(entryEntity.getHiredate() + "");
        //工作
        mJob = entryEntity.getJob();
        // Turns the stored duty value into its display text. Example: a draft with job "2" shows
        // the text of the entry whose value is "2". With no match, mJob keeps the draft value and
        // the duty text stays as it was.
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            for (HolidayTypeBean.DictionaryListBean dictionaryListBean : mDictionaryList) {
                if (mJob.equals(dictionaryListBean.value)) {
                    mJob = dictionaryListBean.value;
                    mTvJob.setText(dictionaryListBean.text);
                    break;
                }
            }
        }
        //合同\证书
        String contract = entryEntity.getContract();
        String certificate = entryEntity.getCredentials();
        try {
            // saveEntry stores both lists as JSON arrays of path strings. If the contract text
            // fails to parse, the certificate list is skipped as well, because both sit in one try
            // block.
            List<String> contractList = JSON.parseArray(contract, String.class);
            List<String> certificateList = JSON.parseArray(certificate, String.class);
            setImageItemList(contractList, 0);
            setImageItemList(certificateList, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends after the placeholder, so a loaded draft keeps the add tile at index 0. fileStatus 0
     * fills contracts and any other value fills certificates, and the adapter is refreshed even
     * when paths is null or empty.
     */
    private void setImageItemList(List<String> paths, int fileStatus) {
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(path);
                if (fileStatus == 0) {
                    mImagesCompact.add(albumFile);
                } else {
                    mImagesCertificate.add(albumFile);
                }
            }
        }
        if (fileStatus == 0) {
            mCompactAdapter.setNewData(mImagesCompact);
        } else {
            mCertificateAdapter.setNewData(mImagesCertificate);
        }
    }

    /**
     * 合同列表
     */
    private void initCompactRcy() {
        // Four columns with vertical scrolling turned off.
        mRcyCompact.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_rcy_shape);
        mRcyCompact.addItemDecoration(itemDecoration);
        mCompactAdapter = new RcyCompactAdapter(R.layout.item_rcy_compact);
        // This empty item is the add tile, which the item listener treats as position 0.
        mImagesCompact.add(new AlbumFile());
        mCompactAdapter.setNewData(mImagesCompact);
        mRcyCompact.setAdapter(mCompactAdapter);
    }

    /**
     * 证书
     */
    private void initCertificateRcy() {
        mRcyCertificate.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_rcy_shape);
        mRcyCertificate.addItemDecoration(itemDecoration);
        mCertificateAdapter = new RcyCertificateAdapter(R.layout.item_rcy_certificate);
        mImagesCertificate.add(new AlbumFile());
        mCertificateAdapter.setNewData(mImagesCertificate);
        mRcyCertificate.setAdapter(mCertificateAdapter);
    }

    /**
     * 合同\证书回调监听
     */
    private void initRcyListener() {
        mCompactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the album, and any other position opens the zoom screen with
                // that item's path. Example: with three contract photos the list has size 4, and
                // tapping position 2 shows mImagesCompact.get(2).
                if (view.getId() == R.id.iv_pic) {
                    if (position == 0) {
                        initPhoto(0);
                    } else {//点击查看图片
                        Intent intent = new Intent(SecurityEntryActivity.this, ZZoomImageViewActivity.class);
                        intent.putExtra("zz_iv_path", mImagesCompact.get(position).getPath());
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.iv_cancel) {
                    // Removes the tapped photo from the backing list and hands the list back to
                    // the adapter.
                    mImagesCompact.remove(position);
                    mCompactAdapter.setNewData(mImagesCompact);
                }
            }
        });
        // Certificates follow the same rules as contracts, using their own list and picker.
        mCertificateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    if (position == 0) {
                        initPhoto(1);
                    } else {//点击查看
                        Intent intent = new Intent(SecurityEntryActivity.this, ZZoomImageViewActivity.class);
                        intent.putExtra("zz_iv_path", mImagesCertificate.get(position).getPath());
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.iv_cancel) {
                    mImagesCertificate.remove(position);
                    mCertificateAdapter.setNewData(mImagesCertificate);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存
                saveEntry();
                break;
            case R.id.tv_backTo://返回
                showDialog();
                break;
            case R.id.bt_submit://提交
                // The flag is set only after checkData's validation passes, so a rejected form
                // does not block the next tap.
                if (isSubmitEnable)//不能重复提交
                    return;
                //检查图片,并提交
                checkData();
                break;
            case R.id.ll_pic://头像
                headPortrait();
                break;
            case R.id.re_org://选择所属组织
                openLeftLayout();
                break;
            case R.id.ll_girl://女
                // Both toggles flip the sex when their own option is already selected. Example:
                // with man selected (mSex 0), tapping man selects girl and sets mSex to 1, and
                // tapping girl gives the same result.
                if (mLlGirl.isSelected()) {
                    mLlGirl.setSelected(false);
                    mLlMan.setSelected(true);
                    mSex = 0;
                } else {
                    mLlGirl.setSelected(true);
                    mLlMan.setSelected(false);
                    mSex = 1;
                }
                break;
            case R.id.ll_man://男
                if (mLlMan.isSelected()) {
                    mLlMan.setSelected(false);
                    mLlGirl.setSelected(true);
                    mSex = 1;
                } else {
                    mLlMan.setSelected(true);
                    mLlGirl.setSelected(false);
                    mSex = 0;
                }
                break;
            case R.id.ll_birthday://生日
                initTime(0);
                break;
            case R.id.iv_idcardcancel://删除身份证
                // These clear buttons empty only the text, and the fields stay editable.
                mEdIdcard.setText("");
                break;
            case R.id.iv_phonecancel://删除联系电话
                mEdPhone.setText("");
                break;
            case R.id.ll_entrytime://入职时间
                initTime(1);
                break;
            case R.id.ll_job://工作职责
                initJob();
                break;
        }
    }

    /**
     * 检查数据
     */
    private void checkData() {
        //1.头像
        File headImgFile = null;
        // The head photo is optional. The birthday and entry date are read but never checked for
        // emptiness.
        if (!TextUtils.isEmpty(mHeadPicPath)) {
            headImgFile = new File(mHeadPicPath);
        }
        //2.姓名
        mName = mEdName.getText().toString().trim();
        // Checks run in the order name, ID card, phone, then duty. The first empty field shows a
        // toast and stops without setting isSubmitEnable.
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShortToast(this, "请填写姓名");
            return;
        }
        //3.生日
        String brith = mTvBirthday.getText().toString().trim();

        //4.身份证
        String idCard = mEdIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShortToast(this, "请填写身份证信息");
            return;
        }
        //5.联系电话
        String phone = mEdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "请填写联系电话");
            return;
        }
        //6.入职时间
        String hiredate = mTvEntrytime.getText().toString().trim();
        //7.工作职责
        String jobName = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(jobName)) {
            ToastUtils.showShortToast(getApplicationContext(), "请选择工作职责");
            return;
        }
        // Set only after every required field has passed. securityEntry and error reset it.
        isSubmitEnable = true;
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            for (HolidayTypeBean.DictionaryListBean dictionaryListBean : mDictionaryList) {
                // Maps the shown duty text back to its value. With no match, mJob keeps whatever
                // the picker or draft last set.
                if (jobName.equals(dictionaryListBean.text)) {
                    mJob = dictionaryListBean.value;
                    break;
                }
            }
        }

        // picZip skips the placeholder because its path is empty, so a grid with only the
        // placeholder yields an empty list rather than null.
        List<File> contractFile = picZip(mImagesCompact);//合同
        List<File> credentialsFile = picZip(mImagesCertificate);//证书
        // The status sent is always "1".
        submit(headImgFile, mName, mSex, brith, idCard, phone, hiredate, mJob, "1", contractFile, credentialsFile);
    }

    /**
     * 提交表单
     *
     * @param headImgFile    头像
     * @param name           姓名
     * @param sex            性别
     * @param brith          生日
     * @param idCard         身份证
     * @param phone          联系电话
     * @param hiredate       入职时间
     * @param job            工作职责
     * @param status         状态
     * @param contractFile   合同
     * @param credentialFile 证书
     */
    private void submit(File headImgFile, String name, int sex, String brith, String idCard, String phone, String hiredate,
                        String job, String status, List<File> contractFile, List<File> credentialFile) {
        HttpParams httpParams = new HttpParams();
        // Credentials come from the stored access token and the token string built by TokenUtils.
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("name", name);
        httpParams.put("sex", sex);
        httpParams.put("birth", brith);
        httpParams.put("idCard", idCard);
        httpParams.put("phone", phone);
        httpParams.put("hiredate", hiredate);
        httpParams.put("job", job);
        httpParams.put("status", status);
        // File parts are added only for non-null values. The two picZip lists are non-null
        // whenever the grids still hold their placeholder.
        if (headImgFile != null)
            httpParams.put("headImgFile", headImgFile);
        if (contractFile != null)
            httpParams.putFileParams("contractFile", contractFile);
        if (credentialFile != null)
            httpParams.putFileParams("credentialsFile", credentialFile);
        // The organisation id is sent as text.
        httpParams.put("orgId", String.valueOf(mOrgId));
        mPeopleModel.postSecurityEntry(httpParams, this);
    }

    /**
     * 提交结果
     *
     * @param securityEntryBean
     */
    @Override
    public void securityEntry(SecurityEntryBean securityEntryBean) {
        isSubmitEnable = false;
        // Only code 200 shows the toast, deletes the draft and closes the screen. Other codes only
        // make submit available again.
        if (securityEntryBean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "提交成功");
            //删除本地数据库存储的
            mDaoUtil.deleteSecurityEntryEntityByName(mName);
            finish();
        }
    }

    /**
     * 失败
     *
     * @param response
     */
    @Override
    public void error(Response<String> response) {
        // Lets the user tap submit again after a failed request.
        isSubmitEnable = false;
    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    /**
     * 头像选择
     */
    private void headPortrait() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();
        Album.image(this)
                .singleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(4)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // With single choice the first item is the picked image. An empty path
                        // shows an error toast and keeps the old head photo.
                        if (TextUtils.isEmpty(result.get(0).getPath())) {
                            ToastUtils.showShortToast(getApplicationContext(), "获取头像错误");
                            return;
                        }
                        headPortraitZip(result.get(0).getPath());
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    /**
     * 时间选择
     *
     * @param pos 0：生日，1：入职时间
     */

    private void initTime(final int pos) {
        // Shows year, month and day only, limited to the 1940 to 2030 range. It always opens at
        // today, whatever date the field already shows.
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (pos == 0) {
                    mTvBirthday.setText(TimeUtils.getDayTime(date));
                } else if (pos == 1) {
                    mTvEntrytime.setText(TimeUtils.getDayTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(mStartDate, mEndDate)
                .isCenterLabel(false)
                .setDate(Calendar.getInstance())
                .build();
        timePickerView.show();
    }

    /**
     * 初始化保安工作职责
     */
    private void initJob() {
        // The picker needs the dictionary, which arrives in searchDictionary.
        if (mDictionaryList == null || mDictionaryList.size() <= 0) {
            ToastUtils.showShortToast(getApplicationContext(), "职责类型未初始化完成");
            return;
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes mDictionaryList, the same list passed to setPicker, so it
                // stores the value of the chosen entry and shows its text.
                mJob = mDictionaryList.get(options1).value;
                mTvJob.setText(mDictionaryList.get(options1).text);
            }
        }).build();
        pickerView.setPicker(mDictionaryList);
        pickerView.show();
    }

    /**
     * 初始化选择照片
     *
     * @param fileStatus 0:合同 1:证书
     */
    private void initPhoto(int fileStatus) {
        // 0 opens the contract album and 1 the certificate album. Any other value does nothing.
        if (fileStatus == 0) {
            onTakeCompactPic();
        } else if (fileStatus == 1) {
            onTakeCertificatePic();
        }
    }

    public void onTakeCompactPic() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();
        // Allows up to 30 images, with the current list passed as the checked list. compactPic
        // handles the result.
        Album.image(this)
                .multipleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(4)
                .selectCount(30)
                .checkedList(mImagesCompact)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        compactPic(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    public void onTakeCertificatePic() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();
        // Same album settings as for contracts, but it pre-checks and refills the certificate
        // list.
        Album.image(this)
                .multipleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(4)
                .selectCount(30)
                .checkedList(mImagesCertificate)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        certificatePic(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * 压缩头像
     */
    private void headPortraitZip(String path) {
        try {
            // Writes the compressed copy into mZipPicPath. On failure, mHeadPicPath and the
            // preview keep their previous values.
            File newFile = new Compressor(this)
                    .setDestinationDirectoryPath(mZipPicPath)
                    .compressToFile(new File(path));
            String roadImg = newFile.getAbsolutePath();
            mHeadPicPath = roadImg;
            Glide.with(this).load(roadImg).placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon).into(mIvPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择合同图片添加到集合
     *
     * @param result
     */
    private void compactPic(ArrayList<AlbumFile> result) {
        // The album answers every checked image, so the list is the placeholder at index 0 and the answer.
        mImagesCompact.subList(1, mImagesCompact.size()).clear();
        mImagesCompact.addAll(result);
        mCompactAdapter.setNewData(mImagesCompact);
    }

    /**
     * 选择证书图片添加到集合
     *
     * @param result
     */
    private void certificatePic(ArrayList<AlbumFile> result) {
        // Keeps the placeholder at index 0 and replaces every certificate after it with the album
        // result.
        mImagesCertificate.subList(1, mImagesCertificate.size()).clear();
        mImagesCertificate.addAll(result);
        mCertificateAdapter.setNewData(mImagesCertificate);
    }

    /**
     * 压缩图片
     *
     * @param paths
     * @return
     */
    private List<File> picZip(List<AlbumFile> paths) {
        // Null for a null or empty list; with only the placeholder the result is an empty list. A
        // photo that cannot be compressed is sent as it is.
        if (paths == null || paths.size() == 0) return null;
        // Files come out in list order, one per non-empty path.
        List<File> files = new ArrayList<>();
        for (AlbumFile albumFile : paths) {
            String path = albumFile.getPath();
            if (TextUtils.isEmpty(path)) continue;
            try {
                File newFile = new Compressor(this)
                        .setDestinationDirectoryPath(mZipPicPath)
                        .compressToFile(new File(path));
                files.add(newFile);
            } catch (Exception e) {
                e.printStackTrace();
                files.add(new File(path));
            }
        }
        return files;
    }

    /**
     * 存储信息到本地
     */
    private void saveEntry() {
        //1.姓名
        String name = mEdName.getText().toString().trim();
        // Repeats the required-field checks of checkData but stores locally, with no network call
        // and no isSubmitEnable change.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请填写姓名");
            return;
        }
        //2.生日
        String brith = mTvBirthday.getText().toString().trim();

        //3.身份证
        String idCard = mEdIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShortToast(this, "请填写身份证信息");
            return;
        }
        //4.联系电话
        String phone = mEdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "请填写联系电话");
            return;
        }
        //5.入职时间
        String hiredate = mTvEntrytime.getText().toString().trim();
        //6.工作职责
        String jobName = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(jobName)) {
            ToastUtils.showShortToast(getApplicationContext(), "请选择工作职责");
            return;
        }
        List<String> contractList = new ArrayList<>();
        // A size above 1 means at least one photo follows the placeholder. Only non-empty paths
        // are kept, so a placeholder-only grid is saved as the fastjson text "[]".
        if (mImagesCompact.size() > 1) {
            for (AlbumFile compactFile : mImagesCompact) {
                String path = compactFile.getPath();
                if (!TextUtils.isEmpty(path))
                    contractList.add(path);
            }
        }
        List<String> certificateList = new ArrayList<>();
        if (mImagesCertificate.size() > 1) {
            for (AlbumFile certificateFile : mImagesCertificate) {
                String path = certificateFile.getPath();
                if (!TextUtils.isEmpty(path))
                    certificateList.add(path);
            }
        }
        String contract = JSON.toJSONString(contractList);
        String certificate = JSON.toJSONString(certificateList);
        //保存到本地数据库
        List<SecurityEntryEntity> entryEntityList = mDaoUtil.querySecurityEntryEntityByName(name);
        boolean actionResult;
        if (entryEntityList != null && entryEntityList.size() > 0) {
            SecurityEntryEntity securityEntryEntity = entryEntityList.get(0);
            // Stores the current personnel id, the sex as "0" or "1", the duty value in mJob,
            // status "1", the head path, both photo lists as JSON, an empty string and the current
            // time in milliseconds.
            SecurityEntryEntity entryEntity = new SecurityEntryEntity(securityEntryEntity.getId(),
                    SharedPreferencesUtils.getInstant().getPersonnelId(),
                    name, mSex + "", brith, idCard, phone, hiredate, mJob, "1",
                    mHeadPicPath, contract, certificate, "", System.currentTimeMillis());
            actionResult = mDaoUtil.updateSecurityEntryEntity(entryEntity);
            if (actionResult) {
                ToastUtils.showShortToast(getApplicationContext(), "保存成功。");
                finish();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "保存失败。");
            }
            return;
        }
        //新增
        SecurityEntryEntity entryEntity = new SecurityEntryEntity(null,
                SharedPreferencesUtils.getInstant().getPersonnelId(),
                name, mSex + "", brith, idCard, phone, hiredate, mJob, "1",
                mHeadPicPath, contract, certificate, "", System.currentTimeMillis());
        actionResult = mDaoUtil.insertSecurityEntryEntity(entryEntity);
        if (actionResult) {
            ToastUtils.showShortToast(getApplicationContext(), "保存成功");
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "保存失败");
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same exit prompt as the back text.
        showDialog();
    }

    /**
     * 是否退出
     */
    private void showDialog() {
        CommomDialog commomDialog = new CommomDialog(this, R.style.dialog,
                "直接退出将不保存目前编辑的内容\n如需保留请先保存,已保存过可直接退出",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirming closes the screen without saving. Cancelling only dismisses
                        // the prompt.
                        if (confirm) {
                            dialog.dismiss();
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("退出").setNegativeButton("取消").setTitle("提示");
        commomDialog.show();
    }
}
