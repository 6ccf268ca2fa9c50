/*
 * Lets the user report an event and sends it to the server. A report has a title, a type chosen
 * from a server dictionary, detail text, and images or videos picked through the album library.
 * initView sets up the media grid and requests the type list, and the reply preselects the first
 * type. The grid list mUpAlbumFiles keeps the shared add placeholder mAddalbumFile as its last
 * item; selectAlbum takes it out before opening the picker and puts it back afterwards. httpSubmit
 * refuses to send while any chosen file has no upload path, and on success it opens
 * ShotStateActvity.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.AddCameraAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.impl.ReUpDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShotReportActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.act_shot_report_title_tv)
    EditText mEdTitle;
    @InjectView(R.id.act_shot_report_type_img)
    ImageView mImgType;
    @InjectView(R.id.act_shot_report_type_tv)
    TextView mTvType;
    @InjectView(R.id.act_shot_report_remind_ed)
    EditText mEdRemind;
    @InjectView(R.id.act_shot_report_recy)
    RecyclerView mRecy;
    @InjectView(R.id.act_shot_report_submit_btn)
    Button mBtnSubmit;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLLBack;
    /**
     * Created on the first initCamera call only; later calls just hand it the current list.
     */
    private AddCameraAdapter mAddCameraAdapter;
    /**
     * Grid items: the chosen media followed by the add placeholder. The picker result replaces the
     * whole list.
     */
    private ArrayList<AlbumFile> mUpAlbumFiles = new ArrayList<>();
    /**
     * Scratch copy of mUpAlbumFiles without the placeholder, rebuilt each time a preview is
     * opened.
     */
    private ArrayList<AlbumFile> mTureAlbumFiles = new ArrayList<>();
    /**
     * The same placeholder instance is taken out and put back around each picker session.
     */
    private AlbumFile mAddalbumFile;

    private Patrolmodel patrolmodel;
    private ShotModel mShotModel;
    /**
     * Value of the chosen dictionary entry, sent as "type". It stays null until the dictionary
     * arrives with at least one entry or the user picks one, and submission is refused while it is
     * empty.
     */
    private String mReportType = null;
    /**
     * Last dictionary reply; the type icon does nothing while this is null.
     */
    private HolidayTypeBean mHolidayTypeBean;
    @Override
    protected int getLayoutId() {
        return R.layout.act_shot_report;
    }

    @Override
    protected void initView() {

        mTvTitle.setText("上报事件");
        patrolmodel = new Patrolmodel(this);
        mShotModel = new ShotModel(this);
        // Marking the placeholder as an add item makes a tap on it open the picker, and makes
        // httpSubmit skip it.
        mAddalbumFile = new AlbumFile();
        mAddalbumFile.setMediaType(AlbumFile.TYPE_IMAGE);
        mAddalbumFile.setAdd(true);
        mUpAlbumFiles.add(mAddalbumFile);
        initCamera();

        // The type list arrives later in a callback, which fills mReportType and the type label.
        httpType();

    }

    /**
     * Only the first call builds the four-column grid and its adapter. Calls after a picker result
     * or a cancel just refresh the adapter with the current list.
     */
    private void initCamera() {

        if (mAddCameraAdapter == null) {
            mRecy.setLayoutManager(new GridLayoutManager(this, 4));
            mAddCameraAdapter = new AddCameraAdapter(this, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, ReUpDataListener reUpDataListener, int position) {
                    if (mUpAlbumFiles.get(position).isAdd()) {
                        selectAlbum();
                    } else {
                        switch (view.getId()) {
                            case R.id.iv_album_content_delete_image:
                                Log.i("tag", "delete img:" + position);
                                // Adapter positions match mUpAlbumFiles indexes, so this removes
                                // the tapped file. The placeholder is never removed here, because
                                // a tap on it takes the add branch.
                                mUpAlbumFiles.remove(position);
                                mAddCameraAdapter.notifyItemRemoved(position);
                                break;
                            case R.id.iv_album_content_image:
                                // An item whose upload type is 3 calls the adapter's resetUpData
                                // hook instead of opening the preview.
                                if(mUpAlbumFiles.get(position).getUpLoadType()==3){
                                    reUpDataListener.resetUpData();
                                }else if (mUpAlbumFiles.get(position).getMediaType() == AlbumFile.TYPE_IMAGE || mUpAlbumFiles.get(position).getMediaType() == AlbumFile.TYPE_VIDEO) {
                                    // The placeholder sits at the end, so removing it leaves
                                    // earlier indexes unchanged. For example, with [a, b, add],
                                    // tapping b passes the list [a, b] with position 1.
                                    mTureAlbumFiles.clear();
                                    mTureAlbumFiles.addAll(mUpAlbumFiles);
                                    mTureAlbumFiles.remove(mAddalbumFile);
                                    Intent mLocationIntent = new Intent(ShotReportActivity.this, ZoomSnapShotActivity.class);
                                    mLocationIntent.putExtra("picpath_list", mTureAlbumFiles);
                                    mLocationIntent.putExtra("picpath_pos", position);
                                    ShotReportActivity.this.startActivity(mLocationIntent);
                                }

                                break;
                        }
                    }
                }
            }, true);
            mRecy.setAdapter(mAddCameraAdapter);
            mAddCameraAdapter.setIsUpData(true);
        }

        mAddCameraAdapter.notifyDataSetChanged(mUpAlbumFiles);

    }

    private void httpType() {

        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mHttpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        mHttpParams.put("typeCode", "alarm_shot_work_type");
        patrolmodel.getSearchDictionary(mHttpParams, new Patrolmodel.OnSearchDictionaryListener() {
            @Override
            public void searchDictionary(HolidayTypeBean mHolidayTypeBean) {
                if (mHolidayTypeBean == null) return;
                ShotReportActivity.this.mHolidayTypeBean = mHolidayTypeBean;
                // If the list is empty, there is no default type, so mReportType stays null until
                // the user picks one. Otherwise the first entry becomes the default.
                if (ShotReportActivity.this.mHolidayTypeBean.dictionaryList.size() == 0)
                    return;
                mReportType = ShotReportActivity.this.mHolidayTypeBean.dictionaryList.get(0).value;
                // Prefixing "" turns a null text into the string "null" rather than passing null
                // to setText.
                mTvType.setText("" + ShotReportActivity.this.mHolidayTypeBean.dictionaryList.get(0).text);

            }
        });
    }


    /**
     * Shows a one-level picker over the dictionary entries. options1 is the index of the chosen
     * entry in this same list, and that entry's value and text replace the current type.
     */
    private void initReportType(final List<HolidayTypeBean.DictionaryListBean> mDictionaryList) {

        if (mDictionaryList == null || mDictionaryList.size() <= 0) {
            ToastUtils.showShortToast(getApplicationContext(), "事件类型未初始化完成");
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                HolidayTypeBean.DictionaryListBean mDictionaryBean = mDictionaryList.get(options1);
                mReportType = mDictionaryBean.value;
                mTvType.setText("" + mDictionaryBean.text);
            }
        }).build();

        pvOptions.setPicker(mDictionaryList);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mBtnSubmit.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mImgType.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.act_shot_report_type_img) {
            // Taps are ignored until the dictionary reply has arrived.
            if (mHolidayTypeBean == null) return;
            initReportType(mHolidayTypeBean.dictionaryList);

        } else if (id == R.id.act_shot_report_submit_btn) {
            httpSubmit();

        }
    }

    /**
     * Checks title, type and details in that order. It shows one message and stops at the first
     * one that is missing.
     */
    private void httpSubmit() {
        if (TextUtils.isEmpty(mEdTitle.getText().toString())) {
            ToastUtils.showLongToast(getApplicationContext(), "请填写事件标题");
            return;
        }

        if (TextUtils.isEmpty(mReportType)) {
            ToastUtils.showLongToast(getApplicationContext(), "请选择事件类型");
            return;
        }

        if (TextUtils.isEmpty(mEdRemind.getText().toString())) {
            ToastUtils.showLongToast(getApplicationContext(), "请填写事件详情");
            return;
        }

        JSONArray mArrayFile = new JSONArray();
        Map<String, Object> mMap;
        // Each chosen file becomes a map of its media type and upload path. A single file with an
        // empty upload path stops the whole submission, so nothing is sent while any path is
        // missing.
        for (AlbumFile mTemp : mUpAlbumFiles) {
            if (mTemp.isAdd()) continue;//过滤掉add的图片
            if (!TextUtils.isEmpty(mTemp.getmUploadPath())) {
                mMap = new HashMap<>();
                mMap.put("type", mTemp.getMediaType());
                mMap.put("path", mTemp.getmUploadPath());
                mArrayFile.add(mMap);
            } else {
                ToastUtils.showShortToast(getBaseContext(), "正在上传文件，请稍后提交..");
                return;
            }
        }


        HttpParams mHttpParams = new HttpParams();
        mHttpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        mHttpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        mHttpParams.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent() + "");//id
        mHttpParams.put("title", mEdTitle.getText().toString() + "");//标题
        mHttpParams.put("fileList", mArrayFile.toJSONString() + "");//文件
        mHttpParams.put("content", mEdRemind.getText().toString() + "");
        mHttpParams.put("type", mReportType);
        // On any parsed reply, the result description is shown; only result code 200 closes this
        // form and opens the success screen. A reply that parses to null is ignored.
        mShotModel.create(mHttpParams, new OnCallbackBean() {
            @Override
            public void callback(String responseBody, int id) {
                super.callback(responseBody, id);

                BaseBean mBaseBean = JSON.parseObject(responseBody, BaseBean.class);
                if (mBaseBean == null) return;
                ToastUtils.showLongToast(getApplicationContext(), "" + mBaseBean.getResultDesc());
                if (mBaseBean.getResultCode() == 200) {
                    finish();
                    startActivity(new Intent(ShotReportActivity.this, ShotStateActvity.class));
                }
            }

        });


    }

    private void selectAlbum() {

        // The placeholder is removed so the picker receives only real files as its already-checked
        // list.
        if (mUpAlbumFiles != null && mUpAlbumFiles.size() > 0)//剔除添加按钮等数据
            mUpAlbumFiles.remove(mAddalbumFile);
        Album.album(this)
                .multipleChoice()
                .columnCount(4)
                .selectCount(9)
                .selectVideoCount(1)
                .camera(true)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(15L)
                .cameraVideoLimitBytes(Integer.MAX_VALUE)
                .checkedList(mUpAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The picker's list replaces the old one, so files unchecked in the picker
                        // drop out. The placeholder is appended again at the end.
                        mUpAlbumFiles = result;
                        mUpAlbumFiles.add(mAddalbumFile);
                        initCamera();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancel keeps the previous choice, but the placeholder removed before the
                        // picker opened must still be restored.
                        mUpAlbumFiles.add(mAddalbumFile);
                        initCamera();
                    }
                })
                .start();

    }


}
