/*
 * Handles a work item named by the "id" intent extra: the user picks a progress type, writes
 * handling details, attaches images or videos, and submits them through ShotModel.handle. initView
 * builds the models and seeds the attachment list with an add tile, which the grid adapter shows.
 * The attachment list mUpAlbumFiles is shared by the grid click handler, the album picker and the
 * submit step. Submit expects every real item to have an upload path before it sends anything. A
 * successful submit opens a dialog whose button closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.yanzhenjie.album.api.AlbumMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.impl.ReUpDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 处理事件
 * 提交类型 1 为进度反馈，2 为完成
 */
public class ShotDealActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @InjectView(R.id.text2)
    TextView mTvTypeDece;
    @InjectView(R.id.textView6)
    TextView mTvImageDese;

    private String type;
    /**
     * -1 when the extra is absent; sent as workId on submit.
     */
    private int id;
    private Patrolmodel patrolmodel;
    private AddCameraAdapter mAddCameraAdapter;
    /**
     * Attachments shown in the grid, with mAddalbumFile kept as the last entry whenever the grid
     * is shown; the picker's result callback replaces this list instance.
     */
    private ArrayList<AlbumFile> mUpAlbumFiles = new ArrayList<>();
    /**
     * Copy of the attachments without the add tile, rebuilt on each preview tap and passed to the
     * zoom viewer.
     */
    private ArrayList<AlbumFile> mTureAlbumFiles = new ArrayList<>();
    /**
     * Placeholder flagged isAdd: tapping it opens the album picker, and submit skips it when
     * building the file list.
     */
    private AlbumFile mAddalbumFile;
    private ShotModel mShotModel;
    //进度类型选项
    List<HolidayTypeBean.DictionaryListBean> mDictionaryList;
    /**
     * Sent as the type parameter and parsed as a short, which holds for the values "1" and "2" set
     * in this class.
     */
    private String mReportType=null;//当前模式-进度反馈、完成。提交参数
    @Override
    protected int getLayoutId() {
        return R.layout.act_shot_report;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("处理事件");
        patrolmodel = new Patrolmodel(this);
        mShotModel = new ShotModel(this);
        constraintLayout.setVisibility(View.GONE);

        mTvTypeDece.setText("进度类型");
        mTvImageDese.setText("上传图片或视频");
        type = getIntent().getStringExtra("type");
        id = getIntent().getIntExtra("id",-1);
        // The add tile has to be in the list before initCamera creates the adapter, so the first
        // grid shows only that tile.
        initAddCamera();
        initCamera();
        // Defaults to progress feedback so the user can submit without opening the type picker.
        mReportType="1";
        mTvType.setText("进度反馈");
    }

    /**
     * Called once, so this same instance is later removed and re-added by reference.
     */
    private void initAddCamera() {
        mAddalbumFile = new AlbumFile();
        mAddalbumFile.setMediaType(AlbumFile.TYPE_IMAGE);
        mAddalbumFile.setAdd(true);
        mUpAlbumFiles.add(mAddalbumFile);
    }

    /**
     * Creates the three-column grid and its adapter on the first call only; later calls just push
     * the current list to the adapter, which matters because the picker swaps in a new list
     * object.
     */
    private void initCamera() {
        if (mAddCameraAdapter == null) {
            mRecy.setLayoutManager(new GridLayoutManager(this, 3));
            mAddCameraAdapter = new AddCameraAdapter(this, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, ReUpDataListener reUpDataListener, int i) {
                    //如果添加
                    if (mUpAlbumFiles.get(i).isAdd()) {
                        // The add tile opens the picker whichever child view was tapped.
                        selectAlbum();
                    } else {
                        switch (view.getId()) {
                            case R.id.iv_album_content_image:
                                if (mUpAlbumFiles.get(i).getUpLoadType() == 3) {
                                    // Upload type 3 hands the tap to the adapter's reset listener
                                    // for this item instead of opening a preview.
                                    reUpDataListener.resetUpData();
                                } else {
                                    if (mUpAlbumFiles.get(i).getMediaType() == AlbumFile.TYPE_IMAGE || mUpAlbumFiles.get(i).getMediaType() == AlbumFile.TYPE_VIDEO) {
                                        // The add tile sits at the end of the list, so removing it
                                        // leaves position i on the same item; for example, with
                                        // [a, b, add], tapping b gives i = 1, and the viewer gets
                                        // [a, b] at position 1.
                                        mTureAlbumFiles.clear();
                                        mTureAlbumFiles.addAll(mUpAlbumFiles);
                                        mTureAlbumFiles.remove(mAddalbumFile);
                                        Intent i1 = new Intent(ShotDealActivity.this, ZoomSnapShotActivity.class);
                                        i1.putExtra("picpath_list", mTureAlbumFiles);
                                        i1.putExtra("picpath_pos", i);
                                        startActivity(i1);
                                    }

                                }

                                break;
                            case R.id.iv_album_content_delete_image:
                                Log.i("tag", "delete img:" + i);
                                // Removes the item from the shared list and notifies only that
                                // position, so the later items and the add tile shift down by one.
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
        mAddCameraAdapter.notifyDataSetChanged(mUpAlbumFiles);
    }


    /**
     * 进度类型选择
     */
    private void initReportType() {
        // Both options are rebuilt on each tap: picker index 0 maps to value "1" and index 1 to
        // value "2".
        mDictionaryList = new ArrayList<>();
        HolidayTypeBean.DictionaryListBean b1 = new HolidayTypeBean.DictionaryListBean();
        b1.value = "1";
        b1.text = "进度反馈";
        mDictionaryList.add(b1);
        HolidayTypeBean.DictionaryListBean b2 = new HolidayTypeBean.DictionaryListBean();
        b2.value = "2";
        b2.text = "完成";
        mDictionaryList.add(b2);
        //进度类型
        OptionsPickerView mPvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first-column index is read, since the picker is given a single list.
                HolidayTypeBean.DictionaryListBean dictionaryListBean = mDictionaryList.get(options1);
                mReportType = dictionaryListBean.value;
                mTvType.setText("" + dictionaryListBean.text);
            }
        }).build();
        mPvOptions.setPicker(mDictionaryList);
        mPvOptions.show();
    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mImgType.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_shot_report_submit_btn://提交

                httpSubmit();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.act_shot_report_type_img:
                //进度类型
                initReportType();
                break;
        }
    }


    /**
     * 提交
     */
    private void httpSubmit() {

        // The checks run in order and stop at the first failure, showing a toast.
        if (TextUtils.isEmpty(mReportType)){
            ToastUtils.showLongToast(getApplicationContext(), "请选择进度类型");
            return;
        }
        if (TextUtils.isEmpty(mEdRemind.getText().toString())){
            ToastUtils.showLongToast(getApplicationContext(), "请填写处理详情");
            return;
        }
        // Each non-add attachment becomes a {type, path} entry; the array is sent as a JSON string
        // in fileList.
        JSONArray jsonArray = new JSONArray();
        for (AlbumFile mUpAlbumFile : mUpAlbumFiles) {
            //fileList
            if (!mUpAlbumFile.isAdd()) {
                if (!TextUtils.isEmpty(mUpAlbumFile.getmUploadPath())) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", mUpAlbumFile.getMediaType());
                    hashMap.put("path", mUpAlbumFile.getmUploadPath());
                    jsonArray.add(hashMap);
                } else {
                    // One attachment without an upload path stops the whole submit, so nothing is
                    // sent until every file has a path.
                    ToastUtils.showShortToast(getBaseContext(), "正在上传文件，请稍后提交..");
                    return;
                }
            }
        }
        HttpParams params = new HttpParams();
        // The access token and token data are read fresh on each submit.
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("workId",id);
        params.put("fileList", "" + jsonArray.toJSONString());
        params.put("content", "" + mEdRemind.getText().toString());
        // Short.valueOf throws NumberFormatException for text that is not a number; here the value
        // is "1" or "2".
        params.put("type",Short.valueOf(mReportType));
        mShotModel.handle(params, new OnCallbackBean() {
            @Override
            public void callback(String result, int what) {
                super.callback(result, what);
                BaseBean bean = JSON.parseObject(result, BaseBean.class);
                // If parsing gives null the callback ends quietly; otherwise the server's
                // description is always shown, and only code 200 leads to the close dialog.
                if (bean == null) return;
                ToastUtils.showLongToast(getApplicationContext(), "" + bean.getResultDesc());
                if (bean.getResultCode() == 200) {//成功 关闭
                    showProtectTips();
                }
            }
        });

    }

    /**
     * 照片
     */
    private void selectAlbum() {
        if (mUpAlbumFiles != null && mUpAlbumFiles.size() > 0) {
            // Takes the add tile out so the picker's checked list holds only real media.
            mUpAlbumFiles.remove(mAddalbumFile);
        }

        // Allows up to 10 selections with at most one video, plus camera capture with a duration
        // limit and no practical byte limit.
        Album.album(this)
                .multipleChoice()
                .columnCount(4)
                .selectCount(10)
                .selectVideoCount(1)
                .camera(true)
                .cameraVideoQuality(1)// 拍摄质量。
                .cameraVideoLimitDuration(15)
                .cameraVideoLimitBytes(Integer.MAX_VALUE)
                .checkedList(mUpAlbumFiles)
                .widget(Widget.newDarkBuilder(this).title("").build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result2) {
                        // The picker's list becomes the current list, and the add tile is appended
                        // at the end before the grid refreshes.
                        mUpAlbumFiles = result2;
                        mUpAlbumFiles.add(mAddalbumFile);
                        initCamera();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // the add tile taken out above comes back, as on the report screen
                        mUpAlbumFiles.add(mAddalbumFile);
                        initCamera();
                    }
                })
                .start();
    }


    /**
     * 提交成功 是否关闭界面
     *
     */
    private void showProtectTips() {
        // The dialog is cancelable, so closing it by back or an outside tap leaves the screen
        // open; only the submit view finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dailog_tip, null);
        TextView submitView = view.findViewById(R.id.submit);


        builder.setView(view);
        builder.setCancelable(true);
        builder.create();
        AlertDialog mAlert = builder.show();

        // The listener is set after show so it can dismiss the dialog instance that show returned.
        submitView.setOnClickListener(v -> {
            mAlert.dismiss();
            finish();
        });

    }

}
