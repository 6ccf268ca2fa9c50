/*
 * Screen for reporting an event: the user enters a title, picks an event type from a server-loaded
 * dictionary, writes details, attaches media, then submits. initView builds the models, seeds the
 * attachment list with a single add tile, reads orgId and id from the intent, sets up the grid and
 * requests the type dictionary. mUpAlbumFiles is the shared list behind the grid. The add tile is
 * taken out before the album picker opens and appended again on its result or cancel, so it sits
 * last after each pick. httpSubmit validates the three inputs, requires every attached file to
 * have an upload path, and posts the report bound to the intent's id.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.AddCameraAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.model.LargeSCModel;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.DictTypeResBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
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

public class LargeReportActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLLBack;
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

    private ShotModel mShotModel;
    private AddCameraAdapter mAddCameraAdapter;
    /**
     * Items shown in the grid: the attached files plus mAddalbumFile. The adapter is handed this
     * list, and selectAlbum replaces it with the picker's result list.
     */
    private ArrayList<AlbumFile> mUpAlbumFiles = new ArrayList<>();
    /**
     * Scratch copy of mUpAlbumFiles without the add tile, rebuilt each time a file is opened for
     * preview.
     */
    private ArrayList<AlbumFile> mTureAlbumFiles = new ArrayList<>();
    /**
     * Placeholder whose isAdd flag makes its cell open the album picker. The same instance is
     * removed and re-added by reference, so it must not be replaced.
     */
    private AlbumFile mAddalbumFile;
    /**
     * Value of the chosen dictionary entry. It stays null until a non-empty dictionary arrives or
     * the user picks a type, and submission is refused while it is empty.
     */
    private String mReportType = null;
    /**
     * Read from the intent extra id, -1 when absent, and sent as activityId.
     */
    private long id;
    private LargeSCModel largeModel;
    private Patrolmodel patrolmodel;
    /**
     * Null until httpType's callback delivers a non-empty list; the type picker reads it.
     */
    private List<DictTypeResBean.DictTypeBean> mDictionaryList;//事件类型

    private long mOrgId;


    @Override
    protected void initView() {
        mTvTitle.setText("上报事件");
        mShotModel = new ShotModel(this);
        largeModel = new LargeSCModel(this);
        mAddalbumFile = new AlbumFile();
        mAddalbumFile.setMediaType(1);
        mAddalbumFile.setAdd(true);
        mUpAlbumFiles.add(mAddalbumFile);
        mOrgId = getIntent().getLongExtra("orgId", -1);
        id = getIntent().getLongExtra("id", -1);
        LogUtil.i("tag", " mOrgId:" + mOrgId + " ");

        // A missing orgId extra reads as -1 and is normalised to 0.
        if (mOrgId == -1)
            mOrgId = 0;
        // Runs after mUpAlbumFiles holds the add tile, so the grid first shows a single add cell.
        initCamera();
        httpType();
    }

    private void initCamera() {
        // The layout manager and adapter are built once. Later calls only push the current list,
        // which matters because selectAlbum swaps in a new list object.
        if (mAddCameraAdapter == null) {
            //创建一个GridLayoutManager管理器
            mRecy.setLayoutManager(new GridLayoutManager(LargeReportActivity.this, 3));
            mAddCameraAdapter = new AddCameraAdapter(LargeReportActivity.this, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, ReUpDataListener reUpDataListener, int i) {
                    // Index i addresses mUpAlbumFiles, so a click on the add tile opens the picker
                    // whichever child view was hit.
                    if (mUpAlbumFiles.get(i).isAdd()) {
                        selectAlbum();
                    } else {
                        switch (view.getId()) {
                            case R.id.iv_album_content_image:
                                // 3: upload failed, retry
                                if (mUpAlbumFiles.get(i).getUpLoadType() == 3) {
                                    reUpDataListener.resetUpData();
                                } else if (mUpAlbumFiles.get(i).getMediaType() == 1
                                        || mUpAlbumFiles.get(i).getMediaType() == 2) {
                                    //查看图片或视频
                                    mTureAlbumFiles.clear();
                                    // The preview gets the list without the add tile. Position i
                                    // is passed unchanged and still lines up with that copy,
                                    // because the add tile sits last.
                                    mTureAlbumFiles.addAll(mUpAlbumFiles);
                                    mTureAlbumFiles.remove(mAddalbumFile);
                                    Intent intent = new Intent(LargeReportActivity.this, ZoomSnapShotActivity.class);
                                    intent.putExtra("picpath_list", mTureAlbumFiles);
                                    intent.putExtra("picpath_pos", i);
                                    startActivity(intent);
                                }
                                break;
                            case R.id.iv_album_content_delete_image:
                                //移除
                                Log.i("tag","delete img:"+i);
                                // Removes the item from the backing list and notifies only that
                                // position, so the adapter animates a single removal.
                                mUpAlbumFiles.remove(i);
                                mAddCameraAdapter.notifyItemRemoved(i);

                                break;
                        }
                    }
                }
            }, true);
            mRecy.setAdapter(mAddCameraAdapter);
            mAddCameraAdapter.setIsUpData(true);

        }
        // This notifyDataSetChanged takes the list to display, so it is the adapter's own
        // overload, not the no-argument RecyclerView method.
        mAddCameraAdapter.notifyDataSetChanged(mUpAlbumFiles);
    }

    private void httpType() {
        // Asks for the dict_shot_type dictionary. The first entry becomes the default type, so a
        // report can be submitted without opening the picker.
        JSONObject object = new JSONObject();
        object.put("type", "dict_shot_type");
        largeModel.getEventDictListener(object, new OnEventDictListener() {
            @Override
            public void eventDict(List<DictTypeResBean.DictTypeBean> mDict) {
                // A null or empty reply leaves mReportType null and mDictionaryList unset, so
                // submit is blocked and the picker shows its not-ready toast.
                if (mDict == null || mDict.size() == 0) return;
                DictTypeResBean.DictTypeBean typeBean = mDict.get(0);
                mReportType = typeBean.getValue();
                mTvType.setText(typeBean.getLabel());
                mDictionaryList = mDict;

            }

        });
    }

    private void initReportType(final List<DictTypeResBean.DictTypeBean> reportTypes) {
        // This guard covers both a dictionary that has not loaded yet and an empty one.
        if (reportTypes != null && reportTypes.size() > 0) {
            OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only the first picker column is used, and options1 indexes straight into
                    // reportTypes. For example, choosing the third row sets the value and label of
                    // reportTypes.get(2).
                    DictTypeResBean.DictTypeBean typeBean = reportTypes.get(options1);
                    mReportType = typeBean.getValue();
                    mTvType.setText(typeBean.getLabel());

                }
            }).build();
            pickerView.setPicker(reportTypes);
            pickerView.show();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "事件类型未初始化完成");
        }
    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mImgType.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_shot_report;
    }

    @Override
    public void onClick(View v) {
        // This local id is the clicked view's id and shadows the id field.
        int id = v.getId();
        switch (id) {
            //返回键
            case R.id.ll_back:
                finish();
                break;
            case R.id.act_shot_report_type_img:
                initReportType(mDictionaryList);
                break;
            case R.id.act_shot_report_submit_btn:
                httpSubmit();
                break;
        }
    }

    private void httpSubmit() {
        // The checks run in the order title, type, details. The first empty one shows its toast
        // and stops, so only one message appears per tap.
        if (TextUtils.isEmpty(mEdTitle.getText().toString())) {
            ToastUtils.showLongToast(getApplicationContext(), "请填写事件标题");
            return;
        }
        if(TextUtils.isEmpty(mReportType)){
            ToastUtils.showLongToast(getApplicationContext(),"请选择事件类型");
            return;
        }
        if (TextUtils.isEmpty(mEdRemind.getText().toString())) {
            ToastUtils.showLongToast(getApplicationContext(), "请填写事件详情");
            return;
        }


        JSONArray array = new JSONArray();
        // The add tile is skipped, and any other file without an upload path aborts the whole
        // submit, so nothing is sent until every attachment has an upload path. With two such
        // files the array holds two objects, each with a type and a path.
        for (AlbumFile file:mUpAlbumFiles){
            if(file.isAdd()){
                continue;
            }else if(!TextUtils.isEmpty(file.getmUploadPath())){
                Map map = new HashMap();
                map.put("type",file.getMediaType());
                map.put("path",file.getmUploadPath());
                array.add(map);
            }else {
                //没有上传完成的文件
                ToastUtils.showShortToast(getBaseContext(),"正在上传文件，请稍后提交..");
                return;
            }
        }

        JSONObject object = new JSONObject();
        object.put("title", "" + mEdTitle.getText().toString());
        object.put("activityId", id);
        // fileList is sent as a JSON string, not as a nested array, because the array is
        // serialised with toJSONString.
        object.put("fileList", "" + array.toJSONString());
        object.put("content", "" + mEdRemind.getText().toString());
        object.put("type", mReportType);//事件类型


        // Only success is handled here: after the toast the activity closes.
        largeModel.createActivityReport(object, new OnCreateActivityReportListener() {
            @Override
            public void activityReportSuccess() {
                ToastUtils.showLongToast(getApplicationContext(),"上报成功");
                LargeReportActivity.this.finish();
            }
        });
    }


    //选择图片
    private void selectAlbum() {
        // The add tile is removed before the list is passed as checkedList, so the picker sees
        // only real files as already selected.
        if (mUpAlbumFiles != null && mUpAlbumFiles.size() > 0) {
            mUpAlbumFiles.remove(mAddalbumFile);
        }
        // The picker allows up to nine selections with at most one video and offers the camera.
        // Recording is limited by cameraVideoLimitDuration 15, and the Integer.MAX_VALUE byte
        // limit sets no practical size cap.
        Album.album(LargeReportActivity.this)
                .multipleChoice()
                .columnCount(4)
                .selectCount(9)
                .selectVideoCount(1)
                .camera(true)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(15)
                .cameraVideoLimitBytes(Integer.MAX_VALUE)
                .checkedList(mUpAlbumFiles)
                .widget(Widget.newDarkBuilder(LargeReportActivity.this)
                        .title("")
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The result list replaces mUpAlbumFiles outright, so initCamera must hand
                        // it to the adapter again. The add tile is appended last.
                        mUpAlbumFiles = result;
                        mUpAlbumFiles.add(mAddalbumFile);
                        initCamera();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // On cancel the earlier selection is kept and only the add tile is
                        // restored, which keeps it last.
                        mUpAlbumFiles.add(mAddalbumFile);
                        initCamera();
                    }
                })
                .start();
    }

}
