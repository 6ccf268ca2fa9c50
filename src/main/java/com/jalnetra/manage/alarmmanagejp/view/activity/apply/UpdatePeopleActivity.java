/*
 * Edits an existing person's record. The screen is filled from a SearchUserBean.UserListBean
 * passed in the intent, lets the user change the photo, name, sex, dates, ID card, phone and job
 * and two grids of contract and certificate images, and posts the changes through
 * ProjectPeopleModel. initView reads the intent, builds both image grids with a placeholder at
 * index 0, fills the fields and requests the person's stored files. initData loads the job
 * dictionary, whose entries map displayed job names to values. On submit, checkData validates the
 * fields and compresses only the images added after the stored ones, then submit sends everything,
 * and the update callback closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyCertificateAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyCompactAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdatePersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.UserFileBean;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.ZZoomImageViewActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.lzy.okgo.model.HttpParams;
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
 * Acts as the click listener for its own views and as the listener for both the dictionary result
 * and the update result of ProjectPeopleModel.
 */
public class UpdatePeopleActivity extends BaseActivity implements View.OnClickListener, ProjectPeopleModel.OnSearchDictionaryListener, ProjectPeopleModel.OnUpdatePersonnelListener {


    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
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

    private RcyCompactAdapter mCompactAdapter;
    private RcyCertificateAdapter mCertificateAdapter;


    /**
     * Path of the compressed new head photo. It stays empty until a photo is picked and
     * compressed, and while it is empty, submit sends the existing headImg URL instead.
     */
    private String mHeadPicPath = "";
    /**
     * 0 means man and 1 means girl, matching the mapping used by initUserView and the value sent
     * as sex.
     */
    private int mSex = 0;
    /**
     * Bounds for both date pickers, set in initView to 1 January 1940 and 31 December 2030.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * Job value sent to the server, not the displayed name. It is set from the user bean, from the
     * picker, or looked up from the shown text in checkData.
     */
    private String mJob = "";
    /**
     * Job dictionary loaded by initData. It is null until searchDictionary answers, and initJob
     * refuses to open the picker until then.
     */
    private List<HolidayTypeBean.DictionaryListBean> mDictionaryList;
    private ProjectPeopleModel mPeopleModel;
    private String mName;


    public static final String UPDA_PERSONNEL_TAG = "upda_personnel_tag";
    private SearchUserBean.UserListBean mUserBean;
    /**
     * Backing list of the contract grid, shared with mCompactAdapter. Index 0 holds an empty entry
     * that the item listener treats as the add button.
     */
    private ArrayList<AlbumFile> mImagesCompact = new ArrayList<>();//劳动合同
    private ArrayList<AlbumFile> mImagesCertificate = new ArrayList<>();//资质证书
    private String mZipPicPath;

    /**
     * Count of leading entries that are already on the server: the placeholder plus the stored
     * images, e.g. 3 for two stored contracts. It stays 0 when the person has no stored files at
     * all.
     */
    private int mInitSizeCompact = 0;//初始用户有的合同图片数量
    private int mInitSizeCertificate = 0;//初始用户有的证书图片数量

    /**
     * Second model instance, used only for the stored-file request; mPeopleModel handles the
     * dictionary and update calls.
     */
    private ProjectPeopleModel mPeopleModel1;

    @Override
    protected void initView() {
        mTvBackTo.setText("人员");
        mTvTitle.setText("修改资料");

        // Without the person to edit, nothing can be filled or sent, so the screen closes. The
        // return keeps the rest of initView from dereferencing the null bean.
        mUserBean = getIntent().getParcelableExtra(UPDA_PERSONNEL_TAG);
        if (mUserBean == null) {
            ToastUtils.showShortToast(getApplicationContext(), "获取人员错误");
            finish();
            return;
        }

        // Gives the entry time today's date; initUserView later overwrites it with the stored
        // hiredate.
        mTvEntrytime.setText(TimeUtils.getDayTime(new Date()));
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December.
        mStartDate.set(1940, 0, 1);
        mEndDate.set(2030, 11, 31);
        // Directory that receives the compressed head and document images.
        mZipPicPath = FileUtils.getFilePath(this, "alarmmanagejpPic");

        mPeopleModel1 = new ProjectPeopleModel(this);
        // The grids and adapters must exist before two things. initUserFile's callback appends
        // stored images after their placeholders and updates the adapters, and initRcyListener
        // attaches to those adapters.
        initCompactRcy();
        initCertificateRcy();

        mPeopleModel = new ProjectPeopleModel(this);
        initUserView();
        initUserFile();
    }

    private void initUserView() {
        Glide.with(this)
                .load(mUserBean.headImg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .into(mIvPic);

        mEdName.setText(mUserBean.name);
        // Only 0 and 1 change the selection. Any other sex value leaves both selection states
        // untouched, yet mSex keeps that value and it is sent back unless the user clicks an
        // option.
        mSex = mUserBean.sex;
        if (mSex == 0) {
            mLlGirl.setSelected(false);
            mLlMan.setSelected(true);
        } else if (mSex == 1) {
            mLlGirl.setSelected(true);
            mLlMan.setSelected(false);
        }
        mTvBirthday.setText(TextUtils.isEmpty(mUserBean.birth) ? "" : mUserBean.birth);
        mEdIdcard.setText("" + mUserBean.idCard);
        mEdPhone.setText("" + mUserBean.phone);
        mTvEntrytime.setText("" + mUserBean.hiredate);
        // Keeps the job value as text so it can be sent back unchanged if the user never picks
        // another job.
        mJob = String.valueOf(mUserBean.job);
        mTvJob.setText(TextUtils.isEmpty(mUserBean.jobName) ? "" : mUserBean.jobName);
    }

    private void initUserFile() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // Asks for the person's stored documents by personnelId; the answer arrives in the
        // listener below.
        params.put("personnelId", String.valueOf(mUserBean.personnelId));

        mPeopleModel1.getUserFile(params, new ProjectPeopleModel.OnGetUserFileListener() {
            @Override
            public void getUserFile(UserFileBean bean) {
                List<UserFileBean.SearchUserFileBean> searchUserFile = bean.searchUserFile;
                // A missing or empty answer leaves both init sizes at 0 and both grids with only
                // their placeholders.
                if (searchUserFile != null && searchUserFile.size() > 0) {
                    for (UserFileBean.SearchUserFileBean searchUserFileBean : searchUserFile) {
                        // Type 1 entries are contracts and type 2 entries are certificates; other
                        // types are ignored.
                        int type = searchUserFileBean.type;
                        if (type == 1) {//劳动合同
                            AlbumFile albumFile = new AlbumFile();
                            albumFile.setPath(searchUserFileBean.path);
                            mImagesCompact.add(albumFile);
                        } else if (type == 2) {//资质证书
                            AlbumFile albumFile = new AlbumFile();
                            albumFile.setPath(searchUserFileBean.path);
                            mImagesCertificate.add(albumFile);
                        }
                    }

                    // The sizes are taken after appending, so they count the placeholder too. A
                    // placeholder plus two contracts gives 3, and picZip and pickedPics then treat
                    // indices 0 to 2 as already stored.
                    mInitSizeCompact = mImagesCompact.size();
                    mInitSizeCertificate = mImagesCertificate.size();
                    mCompactAdapter.setInitSize(mInitSizeCompact);
                    mCompactAdapter.setNewData(mImagesCompact);
                    mCertificateAdapter.setInitSize(mInitSizeCertificate);
                    mCertificateAdapter.setNewData(mImagesCertificate);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTvBackTo.setOnClickListener(this);

        mLlPic.setOnClickListener(this);
        mLlMan.setOnClickListener(this);
        mLlGirl.setOnClickListener(this);
        mLlBirthday.setOnClickListener(this);
        mIvIdcardcancel.setOnClickListener(this);
        mIvPhonecancel.setOnClickListener(this);
        mLlEntrytime.setOnClickListener(this);
        mLlJob.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        initRcyListener(); //item点击事件监听
    }

    @Override
    protected void initData() {
        HttpParams params = new HttpParams();
        // Requests the job dictionary; searchDictionary stores the answer for initJob and
        // checkData.
        params.put("typeCode", "alarm_operate_personnel_job");
        mPeopleModel.getSearchDictionary(params, this);
    }

    @Override
    public void searchDictionary(HolidayTypeBean bean) {
        //获取字典表中工作职责
        mDictionaryList = bean.dictionaryList;
    }

    /**
     * 初始劳动合同
     */
    private void initCompactRcy() {
        // Four columns, with vertical scrolling turned off in the grid's own layout manager.
        mRcyCompact.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRcyCompact.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.divider_rcy_shape));
        mCompactAdapter = new RcyCompactAdapter(R.layout.item_rcy_compact);
        // Empty entry at index 0 that the item listener treats as the add button.
        mImagesCompact.add(new AlbumFile());
        mCompactAdapter.setNewData(mImagesCompact);
        mRcyCompact.setAdapter(mCompactAdapter);
    }

    /**
     * 初始资质证书
     */
    private void initCertificateRcy() {
        mRcyCertificate.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRcyCertificate.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.divider_rcy_shape));
        mCertificateAdapter = new RcyCertificateAdapter(R.layout.item_rcy_certificate);
        // Same placeholder scheme as the contract grid.
        mImagesCertificate.add(new AlbumFile());
        mCertificateAdapter.setNewData(mImagesCertificate);
        mRcyCertificate.setAdapter(mCertificateAdapter);
    }

    /**
     * 劳动合同/资质证书项目监听
     */
    private void initRcyListener() {
        mCompactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    // Position 0 is the placeholder, so it opens the album; any other position
                    // shows that image full screen.
                    if (position == 0) {
                        initPhoto(0);
                    } else {
                        //跳转大图
                        Intent intent = new Intent(UpdatePeopleActivity.this, ZZoomImageViewActivity.class);
                        intent.putExtra("zz_iv_path", mImagesCompact.get(position).getPath());
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.iv_cancel) {
                    // Removes the tapped entry and rebinds the whole list so the grid reflects the
                    // removal.
                    mImagesCompact.remove(position);
                    mCompactAdapter.setNewData(mImagesCompact);
                }
            }
        });

        mCertificateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    if (position == 0) {
                        initPhoto(1);
                    } else {
                        //跳转大图
                        Intent intent = new Intent(UpdatePeopleActivity.this, ZZoomImageViewActivity.class);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backTo:
                finish();
                break;
            case R.id.bt_submit:
                checkData();
                break;
            case R.id.ll_pic:
                headPortrait();
                break;
            case R.id.ll_girl:
                // Each click on either option flips the pair, so tapping the already selected girl
                // option switches to man. mSex follows, as 1 for girl and 0 for man.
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
            case R.id.ll_man:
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
            case R.id.ll_birthday:
                initTime(0);
                break;
            case R.id.iv_idcardcancel:
                mEdIdcard.setText("");
                break;
            case R.id.iv_phonecancel:
                mEdPhone.setText("");
                break;
            case R.id.ll_entrytime:
                initTime(1);
                break;
            case R.id.ll_job:
                initJob();
                break;
            default:
                break;
        }
    }

    /**
     * 检查信息
     */
    private void checkData() {
        // Stays null unless a new head photo was compressed, which makes submit fall back to the
        // stored headImg.
        File file = null;
        if (!TextUtils.isEmpty(mHeadPicPath)) {
            file = new File(mHeadPicPath);
        }
        // The checks run in a fixed order and stop at the first empty field with a toast. The
        // entry time is read but not checked.
        mName = mEdName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShortToast(this, "请填写姓名");
            return;
        }
        String birthday = mTvBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showShortToast(this, "请选择出生日期");
            return;
        }
        String idcard = mEdIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showShortToast(this, "请填写身份证信息");
            return;
        }
        String phone = mEdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "请填写联系电话");
            return;
        }
        String entryTime = mTvEntrytime.getText().toString().trim();

        //check工作职责
        String trim = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShortToast(getApplicationContext(), "请选择工作职责");
            return;
        }

        // Maps the displayed job name back to its dictionary value. With no match, or with the
        // dictionary not yet loaded, mJob keeps the value from the user bean or from the last
        // picker choice.
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            for (HolidayTypeBean.DictionaryListBean bean : mDictionaryList) {
                if (trim.equals(bean.text)) {
                    mJob = bean.value;
                    break;
                }
            }
        }

        // Only entries past the init size are compressed and uploaded, since the stored ones are
        // already on the server.
        List<File> compactFile = picZip(mImagesCompact,mInitSizeCompact);
        List<File> certificateFile = picZip(mImagesCertificate,mInitSizeCertificate);

        // The status argument is the fixed string "1".
        submit(file, mName, mSex, birthday, idcard, phone, entryTime, mJob, "1",compactFile,certificateFile);
    }

    /**
     * 提交
     */
    private void submit(File headPic, String name, int sex, String birthday, String idCrid, String phone, String hiredate, String job, String status,List<File> compactFile,List<File> certificateFile) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("personnelId",String.valueOf(mUserBean.personnelId));
        params.put("name", name);
        params.put("sex", sex);
        params.put("birth", birthday);
        params.put("idCard", idCrid);
        params.put("phone", phone);
        params.put("hiredate", hiredate);
        params.put("job", job);
        params.put("status", status);
        // A newly chosen photo goes up as the headImgFile file. Otherwise the existing URL is sent
        // as headImg, and nothing is sent when that URL is empty.
        if (headPic != null) {
            params.put("headImgFile", headPic);
        } else {
            String headImg = mUserBean.headImg;
            if (!TextUtils.isEmpty(headImg)) {
                params.put("headImg", headImg);
            }
        }
        // picZip returns null only for a null or empty list. An empty but non-null list still goes
        // through putFileParams.
        if (compactFile != null){
            params.putFileParams("contractFile",compactFile);
        }
        if (certificateFile != null){
            params.putFileParams("credentialsFile",certificateFile);
        }
        mPeopleModel.updatePersonnel(params, this);
    }

    @Override
    public void updatePersonnel(UpdatePersonnelBean bean) {
        // Called by the model once the update answers; the toast is shown and the screen closes.
        ToastUtils.showShortToast(getApplicationContext(), "修改成功");
        finish();
    }

    /**
     * 弹出选择头像方式对话框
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
                    public void onAction(ArrayList<AlbumFile> result) {
                        //压缩图片处理
                        String path = result.get(0).getPath();
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showShortToast(getApplicationContext(), "获取头像错误");
                        } else {
                            headPortraitZip(path);
                        }
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
            }
        }).start();
    }

    /**
     * 选择时间
     *
     * @param type 0 生日 1，入职时间
     */
    private void initTime(final int type) {
        // type 0 writes the birthday field and type 1 the entry time. The picker shows year, month
        // and day only, is limited to mStartDate through mEndDate, and opens on today.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 0) {
                    mTvBirthday.setText(TimeUtils.getDayTime(date));
                } else if (type == 1) {
                    mTvEntrytime.setText(TimeUtils.getDayTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(mStartDate, mEndDate)
                .isCenterLabel(false)
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    /**
     * 选择工作职责
     */
    private void initJob() {
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            OptionsPickerView opvTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    mJob = mDictionaryList.get(options1).value;
                    mTvJob.setText(mDictionaryList.get(options1).text);
                }
            }).build();
            opvTime.setPicker(mDictionaryList);
            opvTime.show();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "职责类型未初始化完成");
        }
    }

    /**
     * 弹出选择照片方法
     */
    private void initPhoto(int ind) {
        // 0 opens the contract album and 1 the certificate album; any other value does nothing.
        if (ind == 0) {
            // 劳动合同
            onTakeCompactPic();
        } else if (ind == 1) {
            // 资质证书
            onTakeCertificatePic();
        }
    }

    /**
     * 合同图片
     */
    public void onTakeCompactPic() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();

        Album.image(this)
                .multipleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(4)
                .selectCount(30)
                .checkedList(mImagesCompact)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        compactPic(result);
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
            }
        }).start();
    }

    /**
     * 证书图片
     */
    public void onTakeCertificatePic() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();
        Album.image(this)
                .multipleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(4)
                .selectCount(30)
                .checkedList(mImagesCertificate)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        certificatePic(result);
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
            }
        }).start();
    }

    /**
     * 选择头像压缩图片
     *
     * @param filePath filePath
     */
    private void headPortraitZip(String filePath) {
        try {
            // Compresses the picked image into mZipPicPath. Only on success is mHeadPicPath
            // replaced and the preview reloaded, so a failure keeps the previous choice.
            File headFile = new Compressor(this)
                    .setDestinationDirectoryPath(mZipPicPath)
                    .compressToFile(new File(filePath));
            mHeadPicPath = headFile.getAbsolutePath();
            Glide.with(this)
                    .load(mHeadPicPath)
                    .placeholder(R.mipmap.error_icon)
                    .error(R.mipmap.error_icon)
                    .into(mIvPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择合同照片
     *
     * @param result result
     */
    private void compactPic(ArrayList<AlbumFile> result) {
        // Kept after the placeholder and stored images, so every new image sits at an index of
        // at least mInitSizeCompact.
        pickedPics(mImagesCompact, mInitSizeCompact, result);
        mCompactAdapter.setNewData(mImagesCompact);
    }

    /**
     * 证书照片
     *
     * @param result result
     */
    private void certificatePic(ArrayList<AlbumFile> result) {
        // Kept after the placeholder and stored images, so new certificates sit at indices of
        // at least mInitSizeCertificate.
        pickedPics(mImagesCertificate, mInitSizeCertificate, result);
        mCertificateAdapter.setNewData(mImagesCertificate);
    }

    /**
     * The album answers every checked image, the stored ones among them: the list's first entries
     * (the placeholder and the stored images) stay once, and the answer's other images follow them.
     */
    private static void pickedPics(ArrayList<AlbumFile> list, int initSize, ArrayList<AlbumFile> result) {
        // Keeps at least the placeholder and never more entries than the list holds. Example: list
        // [placeholder, s1, s2, n1] with initSize 3 and answer [s1, s2, n1, n2] gives kept
        // [placeholder, s1, s2]. Entries equal to kept ones leave the answer, so the list becomes
        // [placeholder, s1, s2, n1, n2].
        List<AlbumFile> kept = list.subList(0, Math.min(Math.max(initSize, 1), list.size()));
        result.removeAll(kept);
        // kept is a view of list, so its size is read as the argument here, before this clear
        // changes the list's structure; kept is not used after this point.
        list.subList(kept.size(), list.size()).clear();
        list.addAll(result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_people;
    }

    /**
     * 压缩图片（跳过初始已有的图片）
     */
    private List<File> picZip(List<AlbumFile> compact,int initSize) {
        // Returns null for a null or empty list; otherwise it returns a list of files, which may
        // be empty.
        if (compact != null && compact.size() != 0) {
            List<File> pics = new ArrayList<>();

            for (int ind = 0; ind < compact.size(); ind++) {
                // Skips the first initSize entries, the placeholder and stored images. With
                // initSize 3 and five entries, only indices 3 and 4 are compressed. With initSize
                // 0, index 0 is included and is filtered only by the empty-path check below.
                if (ind > initSize - 1){
                    String path = compact.get(ind).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            File file = new Compressor(this)
                                    .setDestinationDirectoryPath(mZipPicPath)
                                    .compressToFile(new File(path));
                            pics.add(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            pics.add(new File(path));
                        }
                    }
                }
            }
            return pics;
        }
        return null;
    }

}
