/*
 * Lets a user reply to or complete one school patrol task: pick a handling type, type a result,
 * attach photos or videos, then confirm and submit. The task person id comes from the launching
 * intent in initData. initData also builds the attachment grid through initCamera, so initView
 * must find mRecy first. Picked files live in mUpAlbumFiles: the album picker replaces it, the
 * grid edits it in place, and completetask reads it to build the upload list. On success the
 * chosen handleType goes back to the caller with RESULT_OK and the screen closes.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.AddCameraAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.InputAlertDialogUtil;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.impl.ReUpDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SchoolTaskDealActivity extends BaseActivity {

    private SchoolModel schoolModel;
    /**
     * Identifies the task being handled; it is 0 when the intent carries no taskPersonId.
     */
    private long taskPersonId;

    private TextView titleTV;
    private RadioGroup radioGroup;          //处理类型
    private EditText contentEd;             //输入处理结果
    private RecyclerView mRecy;             //图片和视频展示列表
    private TextView submitBtn;

    private int handleType = 1;             //处理类型 1回复 2完成
    private AddCameraAdapter mAddCameraAdapter;
    /**
     * Current attachments; items flagged isAdd open the picker when tapped and are skipped on
     * submit. Each album result replaces the whole list.
     */
    private ArrayList<AlbumFile> mUpAlbumFiles = new ArrayList<>();
    /**
     * Copy filled just before the preview screen opens, which receives it as an extra.
     */
    private ArrayList<AlbumFile> mTureAlbumFiles = new ArrayList<>();

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        titleTV = findViewById(R.id.tv_title);
        titleTV.setText("警情处置");
        radioGroup = findViewById(R.id.radio_group);
        // The listener uses submitBtn, found later in this method; this works because it only
        // fires on a user check after initView returns. Each change sets handleType and the button
        // label together so they stay in step.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // 选中回复
                    case R.id.radio_button_reply:
                        handleType = 1;
                        submitBtn.setText("立即回复");
                        break;
                    // 选中完成
                    case R.id.radio_button_finish:
                        handleType = 2;
                        submitBtn.setText("处置完成");
                        break;
                    default:
                        break;
                }
            }
        });
        contentEd = findViewById(R.id.ed_event_content);
        mRecy = findViewById(R.id.school_report_recy);
        submitBtn = findViewById(R.id.btn_save);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBtnClickAction();
            }
        });
    }

    @Override
    protected void initData() {
        taskPersonId = getIntent().getLongExtra("taskPersonId",0);
        schoolModel = new SchoolModel(this);
        initCamera();
    }

    private void submitBtnClickAction(){
        String alertStr = "提示";
        // Picks the confirmation text from handleType; any other value keeps the generic prompt.
        if(handleType == 1){
            alertStr = "确认回复该任务";
        }else if(handleType == 2){
            alertStr = "确认完成该任务";
        }
        InputAlertDialogUtil.showDialog(this, alertStr, null, false, null,
                new InputAlertDialogUtil.OnAlertDialogListener() {
            @Override
            public void OnOkBtnClickListener(AlertDialog alertDialog, String s) {
                alertDialog.dismiss();
                // Submission happens only after the user confirms; cancel just closes the dialog.
                completetask();
            }

            @Override
            public void OnCancelBtnClickListener(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    //完成任务
    private void completetask(){
        // The content is sent as typed, even when empty.
        String content = contentEd.getText().toString();

        JSONObject object = new JSONObject();
        object.put("taskPersonId",taskPersonId);
        object.put("handleType",handleType);
        object.put("content",content);

        JSONArray array = new JSONArray();
        // Each real attachment must already have an upload path. If any path is still empty, the
        // user is told uploads are in progress and nothing is sent. Two uploaded files, for
        // example, give two entries, each holding type and path.
        for(AlbumFile file:mUpAlbumFiles){
            if(!file.isAdd()){
                if(!TextUtils.isEmpty(file.getmUploadPath())){
                    Map map = new HashMap();
                    map.put("type",file.getMediaType());
                    map.put("path",file.getmUploadPath());
                    array.add(map);
                }else{
                    ToastUtils.showShortToast(getBaseContext(),"正在上传文件，请稍后提交..");
                    return;
                }
            }
        }
        // fileList is sent as JSON text in a string, not as a nested array.
        object.put("fileList",""+array.toJSONString());

        schoolModel.schoolTaskComplete(object, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean b, Object o) {
                if(b){
                    com.blankj.utilcode.util.ToastUtils.showShort("回复完成");
                    Intent intent = new Intent();
                    intent.putExtra("handleType",handleType);
                    // The caller receives which handling type was submitted, so it can tell a
                    // reply from a completion.
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    com.blankj.utilcode.util.ToastUtils.showShort((String) o);
                }
            }
        });
    }
    /**
     * 初始化上传中界面
     */
    private void initCamera() {
        // The three-column grid and its adapter are built only once; later calls just push the
        // current list, which is how new album results appear.
        if (mAddCameraAdapter == null) {
            mRecy.setLayoutManager(new GridLayoutManager(SchoolTaskDealActivity.this, 3));
            mAddCameraAdapter = new AddCameraAdapter(SchoolTaskDealActivity.this, new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, ReUpDataListener mReUpDataListener, int position) {
                    if (mUpAlbumFiles.get(position).isAdd()) {
                        selectAlbum();
                    } else {
                        int id = itemView.getId();
                        if (id == R.id.iv_album_content_image) {
                            // An item with upload type 3 is told to restart its upload instead of
                            // opening the preview.
                            if (mUpAlbumFiles.get(position).getUpLoadType() == 3) {
                                mReUpDataListener.resetUpData();
                                return;
                            }
                            // Media types 1 and 2 open the zoom preview, which gets the full list
                            // and the tapped position.
                            if (mUpAlbumFiles.get(position).getMediaType() == 1 || mUpAlbumFiles.get(position).getMediaType() == 2) {
                                mTureAlbumFiles.clear();
                                mTureAlbumFiles.addAll(mUpAlbumFiles);
                                Intent intent = new Intent(SchoolTaskDealActivity.this, ZoomSnapShotActivity.class);
                                intent.putExtra("picpath_list", mTureAlbumFiles);
                                intent.putExtra("picpath_pos", position);
                                startActivity(intent);
                            }

                        } else if (id == R.id.iv_album_content_delete_image) {
                            Log.i("tag", "delete img:" + position);
                            // Removes the item from the list the adapter was last given, then
                            // animates only that row out.
                            mUpAlbumFiles.remove(position);
                            mAddCameraAdapter.notifyItemRemoved(position);
                        }
                    }
                }
            }, true);
            mRecy.setAdapter(mAddCameraAdapter);
            mAddCameraAdapter.setIsUpData(true);
        }
        mAddCameraAdapter.notifyDataSetChanged(mUpAlbumFiles);
    }

    private void
    selectAlbum() {
        // Allows up to 10 picks with at most one video, camera included, and limits camera video
        // to 15 seconds. checkedList pre-selects the current attachments, so the result covers the
        // full selection.
        Album.album(SchoolTaskDealActivity.this)
                .multipleChoice()
                .columnCount(4)
                .selectCount(10)
                .selectVideoCount(1)
                .camera(true)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(15)
                .cameraVideoLimitBytes(Integer.MAX_VALUE)
                .checkedList(mUpAlbumFiles)
                .widget(Widget.newDarkBuilder(this).title("")
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The result replaces the list, so deselected files drop out; initCamera
                        // then refreshes the existing grid with it.
                        mUpAlbumFiles = result;
                        initCamera();
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling keeps the previous attachments unchanged.
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    @OnClick(R.id.tv_camera)
    public void onCameraClick(View v) {
        // Opens the same picker as tapping the grid's add item.
        selectAlbum();
    }

    @OnClick(R.id.ll_back)
    public void backBtnClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_task_deal;
    }
}
