/*
 * Collects a duty sign-in: a camera photo, the current location or a nearby place picked from a
 * list, and a remark, then sends them in two requests. On creation it starts location updates and
 * asks SignNewModel for the person's current sign status, which is kept in mSignType. Submitting
 * first uploads the photo through PublicModel; the upload callback then sends the sign request
 * with the returned path, so signing never happens without a successful upload. The location
 * listener, the place picker and the camera result all write fields that submit and sign read
 * later.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignPointBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadSignPicBean;
import com.jalnetra.manage.alarmmanagejp.model.PublicModel;
import com.jalnetra.manage.alarmmanagejp.model.newduty.SignNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.CameraActivity;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 值班签到：拍照、定位、选附近地址，上传照片后签到。
 * extras: ls_signtype（"1" 上班 / "2" 下班，本人签到）或 personnel_id、personnel_name（为值班人员签到），
 * info（签到点，可无），orgId。没有 ls_signtype 时上下班由服务器的签到状态决定。
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener, PublicModel.UploadSignPicListener {
    public static final String POI_LIST_TAG = "poi_list";
    public static final int TAKE_IMAGE_CODE = 101;
    /**
     * onActivityResult accepts the place picker's answer only with result code 200, not RESULT_OK.
     */
    private static final int POI_CODE = 102;

    private TextView mTvState;
    private TextView mTvAddress;
    private ImageView mIvPhoto;
    private EditText mEdRemark;

    private String mLsSignType;
    private String mPersonnelId;
    private String mPersonnelName;
    private Long mOrgId;
    private SignPointBean.ArrangeSignPointListBean mSignPoint;
    private SignTypeBean mSignType;

    private LocationClient mLocationClient;
    private double mLatitude;
    private double mLongitude;
    /**
     * Starts empty, so submit refuses to sign until a location fix or a picked place fills it.
     */
    private String mAddress = "";
    private ArrayList<Poi> mPoiList = new ArrayList<>();
    /**
     * A copy of mPoiList handed to the picker. The returned index is read against this copy, so
     * location updates that refill mPoiList in the meantime cannot shift it.
     */
    private ArrayList<Poi> mPickPoiList = new ArrayList<>();
    /**
     * Once a place is picked, further location callbacks are ignored, so they cannot overwrite the
     * chosen address or the coordinates.
     */
    private boolean mAddressPicked;
    private String mPicPath;

    private SignNewModel mSignModel;
    private PublicModel mPublicModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView() {
        mTvState = (TextView) findViewById(R.id.tv_state);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mIvPhoto = (ImageView) findViewById(R.id.iv_pic);
        mEdRemark = (EditText) findViewById(R.id.ed_remark);
        mLsSignType = getIntent().getStringExtra("ls_signtype");
        mPersonnelId = getIntent().getStringExtra("personnel_id");
        mPersonnelName = getIntent().getStringExtra("personnel_name");
        // Without a personnel_id the user signs for themselves, and both the id and the name come
        // from the stored login.
        if (TextUtils.isEmpty(mPersonnelId)) {
            mPersonnelId = SharedPreferencesUtils.getInstant().getPersonnelId() + "";
            mPersonnelName = SharedPreferencesUtils.getInstant().getUserName();
        }
        // orgId falls back to the user's current org when the extra is absent.
        mOrgId = getIntent().getLongExtra("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        mSignPoint = (SignPointBean.ArrangeSignPointListBean) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.tv_title)).setText("1".equals(mLsSignType) ? "上班签到" : "2".equals(mLsSignType) ? "下班签到" : "值班签到");
        ((TextView) findViewById(R.id.tv_name)).setText(mPersonnelName);
        mSignModel = new SignNewModel(this);
        mPublicModel = new PublicModel(this);
        initLocation();
        httpSignStatus();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        mIvPhoto.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        findViewById(R.id.bt_sign).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (mAddressPicked) {
                    return;
                }
                int type = location.getLocType();
                // Only location types 61, 66 and 161 count as a fix. Any other type shows a
                // failure text and keeps the last good values, so a later failure does not erase
                // an earlier address.
                if (61 != type && 66 != type && 161 != type) {
                    mTvAddress.setText("定位失败");
                    return;
                }
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                // When the SDK returns no street address, the coordinates become the address text,
                // for example 30.5,114.3, so mAddress is not empty after a fix.
                mAddress = TextUtils.isEmpty(location.getAddress().address) ? mLatitude + "," + mLongitude : location.getAddress().address;
                // The nearby places are replaced, not appended, so the list reflects the latest
                // fix.
                mPoiList.clear();
                if (location.getPoiList() != null) {
                    mPoiList.addAll(location.getPoiList());
                }
                mTvAddress.setText(mAddress);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // Updates repeat every 10000 ms in bd09ll coordinates, with the address and nearby places
        // included, until onDestroy stops the client.
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 该人员当前的签到状态：下一次是上班还是下班签到、签到记录和班次
     */
    private void httpSignStatus() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("personnelId", mPersonnelId);
        params.put("orgId", String.valueOf(mOrgId));
        mSignModel.getSignType(params, new SignNewModel.OnSignTypeListener() {
            @Override
            public void signType(SignTypeBean bean) {
                // On a null or failed reply mSignType stays null. Signing is still possible, and
                // the sign status and schedule then come only from the extras.
                if (bean == null || bean.resultCode != 200) {
                    ToastUtils.showShortToast(getApplicationContext(), bean == null ? "验证接口报错" : bean.resultDesc);
                    return;
                }
                mSignType = bean;
                if (bean.signLog != null) {
                    mTvState.setText(bean.signLog.signStatusDesc);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_pic:
                // The photo goes to a new timestamped file under the app's pictures directory, and
                // the current address is passed along to the camera screen.
                CameraActivity.startForResult(this, getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera_" + System.currentTimeMillis() + ".jpg",
                        TAKE_IMAGE_CODE, mAddress);
                break;
            case R.id.tv_address:
                // Nearby places come only from a successful fix, so the picker is not opened
                // before one.
                if (mPoiList.isEmpty()) {
                    ToastUtils.showShortToast(getApplicationContext(), "暂无附近地址");
                    return;
                }
                Intent intent = new Intent(this, PoiListActivity.class);
                mPickPoiList = new ArrayList<>(mPoiList);
                intent.putParcelableArrayListExtra(POI_LIST_TAG, mPickPoiList);
                startActivityForResult(intent, POI_CODE);
                break;
            case R.id.bt_sign:
                submit();
                break;
        }
    }

    private void submit() {
        // The photo is checked before the address; both must be present before anything is
        // uploaded.
        if (TextUtils.isEmpty(mPicPath)) {
            ToastUtils.showShortToast(getApplicationContext(), "请先进行拍照");
            return;
        }
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShortToast(getApplicationContext(), "请检查是否打开定位权限和GPS");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("dir", "phoneManageAPPSign");
        params.put("userId", SharedPreferencesUtils.getInstant().getUserId());
        List<File> files = new ArrayList<>();
        files.add(new File(mPicPath));
        params.putFileParams("file", files);
        mPublicModel.upLoadSignPic(params, this);
    }

    @Override
    public void uploadSignPic(UploadSignPicBean bean) {
        if (bean == null) {
            ToastUtils.showShortToast(getApplicationContext(), "图片上传失败");
        } else if (bean.resultCode != 200) {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        } else {
            // Only the first returned path is used, since submit uploads a single photo.
            sign(bean.file.get(0).path);
        }
    }

    private void sign(String path) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("personnelId", mPersonnelId);
        params.put("personnelName", mPersonnelName);
        // signStatus comes from the ls_signtype extra when given, otherwise from the server's sign
        // log, and is left out when neither exists.
        if (!TextUtils.isEmpty(mLsSignType)) {
            params.put("signStatus", mLsSignType);
        } else if (mSignType != null && mSignType.signLog != null) {
            params.put("signStatus", String.valueOf(mSignType.signLog.signStatus));
        }
        // signLogId is sent only when the server's sign log carries one.
        if (mSignType != null && mSignType.signLog != null && mSignType.signLog.signLogId != null) {
            params.put("signLogId", String.valueOf(mSignType.signLog.signLogId));
        }
        // The schedule comes from the passed sign point when present, otherwise from the first
        // schedule the server listed: with no info extra and schedules [A, B], A's id is sent.
        if (mSignPoint != null) {
            params.put("arrangeScheduleId", String.valueOf(mSignPoint.getArrangeScheduleId()));
        } else if (mSignType != null && mSignType.arrangeScheduleList != null && mSignType.arrangeScheduleList.size() > 0) {
            params.put("arrangeScheduleId", String.valueOf(mSignType.arrangeScheduleList.get(0).arrangeScheduleId));
        }
        params.put("address", mAddress);
        params.put("remark", mEdRemark.getText().toString().trim());
        params.put("path", path);
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("orgId", String.valueOf(mOrgId));
        params.put("signState", 1);
        mSignModel.sign(params, new SignNewModel.OnSignListener() {
            @Override
            public void sign(SignBean bean) {
                // A null reply ends with no toast. Otherwise the server's message is shown, and
                // the screen closes only on result code 200.
                if (bean == null) {
                    return;
                }
                ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
                if (bean.resultCode == 200) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_IMAGE_CODE && resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getDataString())) {
            // The camera screen's data string is used as the photo's file path and decoded for the
            // preview.
            mPicPath = data.getDataString();
            mIvPhoto.setImageBitmap(BitmapFactory.decodeFile(mPicPath));
        } else if (requestCode == POI_CODE && resultCode == 200 && data != null) {
            // The position extra indexes mPickPoiList and defaults to 0. Picking sets
            // mAddressPicked so later fixes cannot overwrite the name, while latitude and
            // longitude keep their values from the last fix.
            mAddress = mPickPoiList.get(data.getIntExtra("position", 0)).getName();
            mAddressPicked = true;
            mTvAddress.setText(mAddress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic location updates started in initLocation.
        mLocationClient.stop();
    }
}
