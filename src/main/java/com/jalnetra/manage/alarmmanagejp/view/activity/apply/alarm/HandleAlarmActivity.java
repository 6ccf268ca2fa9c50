/*
 * Drives the handling of one alarm task. The user attaches photos, one video and press-and-hold
 * voice clips with an optional remark, then submits them, closes the case or dials an emergency
 * number. Each attachment is uploaded first and answered in taskUpload, and the returned file id
 * is then reported with the remark through taskSubmit and taskReport. Photos go up together and
 * the video follows only after every photo is reported; videos are compressed by an AsyncTask once
 * captured or picked. Both attachment lists keep an empty AlbumFile at index 0, and two counters
 * track the current upload batch.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.mp3recorder.MP3Recorder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyUpLoadAlarmPicAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyUpLoadAlarmVideoAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.TaskNextStepBean;
import com.jalnetra.manage.alarmmanagejp.bean.TaskReportBean;
import com.jalnetra.manage.alarmmanagejp.bean.TaskUploadBean;
import com.jalnetra.manage.alarmmanagejp.model.AlarmModel;
import com.jalnetra.manage.alarmmanagejp.utils.CacheUtils;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.NumberUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.Uri2FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.utils.video.MediaController;
import com.jalnetra.manage.alarmmanagejp.view.popupwindow.CompressingVideoPopupwindow;
import com.jalnetra.manage.alarmmanagejp.view.popupwindow.RecordAudioHintPopupWindow;
import com.jalnetra.manage.alarmmanagejp.view.popupwindow.TakePhotoPopupWindow;
import com.jalnetra.manage.alarmmanagejp.view.popupwindow.TakeVideoPopupWindow;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：处置警情
 */
public class HandleAlarmActivity extends BaseActivity implements View.OnClickListener, TakeVideoPopupWindow.OnTakeVideo, AlarmModel.OnTaskUploadListener, AlarmModel.OnTaskReportListener, TakePhotoPopupWindow.OnTakePhoto, AlarmModel.OnTaskNextStepListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;//返回
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;//标题
    @InjectView(R.id.rcy_alarmPic)
    RecyclerView mRcyAlarmPic;
    @InjectView(R.id.rcy_alarmVideo)
    RecyclerView mRcyAlarmVideo;
    @InjectView(R.id.et_extraContent)
    ContainsEmojiEditText mEtExtraContent;//备注
    @InjectView(R.id.tv_closed)
    TextView mTvClosed;
    @InjectView(R.id.tv_help)
    TextView mTvHelp;
    @InjectView(R.id.tv_upload)
    TextView mTvUpload;//提交
    @InjectView(R.id.tv_voice)
    TextView mTvVoice;//语音
    @InjectView(R.id.ll_submit)
    LinearLayout mLlSubmit;

    private TakePhotoPopupWindow takePhotoPopupWindow;
    private TakeVideoPopupWindow takeVideoPopupWindow;

    private RcyUpLoadAlarmPicAdapter mUpAlarmPicAdapter;
    private RcyUpLoadAlarmVideoAdapter mUpAlarmVideoAdapter;
    /**
     * Request codes that tell onActivityResult whether a video came from RecordVideoActivity or
     * from the content picker.
     */
    private final int VIDEO_REQUEST = 111;
    private final int VIDEO_PICK_FROM_GALLERY_REQUEST = 999;
    private ArrayList<AlbumFile> mAlarmPicList = new ArrayList<>();//警情图片list
    private ArrayList<AlbumFile> mAlarmVideoList = new ArrayList<>();//警情视频list
    private String mZipPicPath;//压缩图片路径
    private AlarmModel mAlarmModel;
    /**
     * Uploads started in the current batch. taskSubmitUpload increments it even when it then
     * refuses to send, and checkSubmit and cleanPicView reset it to 0.
     */
    private int uploadFileNumber = 0;
    /**
     * Finished uploads in the batch. A failed or unparsable upload response adds one, and so does
     * every report response; taskReport compares it with uploadFileNumber.
     */
    private int uploadResultNumber = 0;
    private long mTaskPersonnelId;// 每个人具体的任务id
    private long mNextTaskId;//下个任务id
    /**
     * Set from the type the server returns for the last upload, or to -1 when only the remark is
     * submitted; taskReport branches on it.
     */
    private int mUpLoadType;//上传类型1图片2视频3音频
    private RecordAudioHintPopupWindow recordAudioHintPopupWindow;
    private MP3Recorder mp3Recorder;
    private File audioFile;
    /**
     * Set to the original file before compression, so a cancelled compression can fall back to it.
     * It is emptied when the video is removed or has been reported.
     */
    private String mVideoPath;//视频路径
    private VideoCompressor videoCompressor;
    /**
     * Read by the progress popup's dismiss listener to tell a finished compression from a
     * cancelled or failed one.
     */
    private boolean compressVideoResult = false;
    private CompressingVideoPopupwindow compressingVideoPopupwindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_handle_alarm;
    }

    @Override
    protected void initView() {
        // Both ids default to -1 when the extras are missing. A negative personnel id makes each
        // later upload stop with an error toast.
        mNextTaskId = getIntent().getLongExtra("nexttaskid_tag", -1);
        mTaskPersonnelId = getIntent().getLongExtra("task_personnelid_tag", -1);
        mTvBackTo.setText("返回");
        mTvTitle.setText("警情处理");
        takePhotoPopupWindow = new TakePhotoPopupWindow(this, this);
        takeVideoPopupWindow = new TakeVideoPopupWindow(this, this);
        // Directory into which picZip writes the compressed photos.
        mZipPicPath = FileUtils.getFilePath(getApplicationContext(), "alarmmanagejpPic");
        initAlarmPicView();
        initAlarmVideoView();
        mAlarmModel = new AlarmModel(this);
    }

    /**
     * 初始化警情图片view
     */
    private void initAlarmPicView() {
        // Four columns with vertical scrolling switched off, so the grid itself does not scroll.
        mRcyAlarmPic.setLayoutManager((new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }));
        mRcyAlarmPic.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_rcy_shape));
        mUpAlarmPicAdapter = new RcyUpLoadAlarmPicAdapter(R.layout.item_rcy_compact);
        // The empty AlbumFile at index 0 is the slot whose tap opens the capture popup. Real
        // photos follow it, so after setup the list size is the photo count plus one.
        mAlarmPicList.add(new AlbumFile());
        mUpAlarmPicAdapter.setNewData(mAlarmPicList);
        mRcyAlarmPic.setAdapter(mUpAlarmPicAdapter);
    }

    /**
     * 初始化警情视频View
     */
    private void initAlarmVideoView() {
        mRcyAlarmVideo.setLayoutManager((new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }));
        mRcyAlarmVideo.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_rcy_shape));
        mUpAlarmVideoAdapter = new RcyUpLoadAlarmVideoAdapter(R.layout.item_rcy_compact);
        mAlarmVideoList.add(new AlbumFile());
        mUpAlarmVideoAdapter.setNewData(mAlarmVideoList);
        mRcyAlarmVideo.setAdapter(mUpAlarmVideoAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvClosed.setOnClickListener(this);
        mTvHelp.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        // Only position 0 opens the photo popup. The cancel icon removes whichever entry was
        // tapped and redraws the list.
        mUpAlarmPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {//拍照或选择图片
                    if (position == 0) {
                        takePhotoPopupWindow.show(mLlBack);
                    }
                } else if (view.getId() == R.id.iv_cancel) {//删除当前item图片
                    mAlarmPicList.remove(position);
                    mUpAlarmPicAdapter.setNewData(mAlarmPicList);
                }
            }
        });
        mUpAlarmVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {//拍照或选择视频
                    if (position == 0) {
                        takeVideoPopupWindow.show(mLlBack);
                    }
                } else if (view.getId() == R.id.iv_cancel) {//删除当前item视频
                    mAlarmVideoList.remove(position);
                    // Clearing mVideoPath as well keeps checkSubmit and taskReport from uploading
                    // the removed video.
                    mVideoPath = "";
                    mUpAlarmVideoAdapter.setNewData(mAlarmVideoList);
                }
            }
        });
        //按住录音，松开停止
        mTvVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing starts recording, and releasing stops it and uploads the clip.
                // Returning true on the press keeps the later release coming to this listener. A
                // cancelled gesture stops recording and hides the hint but uploads nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecordAudio();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopRecordAudio();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mp3Recorder != null && mp3Recorder.isRecording()) {
                        mp3Recorder.stop();
                    }
                    if (recordAudioHintPopupWindow != null && recordAudioHintPopupWindow.isShowing()) {
                        recordAudioHintPopupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_closed:
                submitClosed();
                break;
            case R.id.tv_help:
                callSOS();
                break;
            case R.id.tv_upload:
                checkSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 结案
     */
    private void submitClosed() {
        // An empty remark is replaced by a default text before the case is closed.
        String extraContent = mEtExtraContent.getText().toString().trim();
        if (TextUtils.isEmpty(extraContent)) {
            extraContent = "案件已处理";
        }
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("taskPersonnelId", String.valueOf(mTaskPersonnelId));
        // The next task id is sent as the new state of this personnel task; the answer arrives in
        // taskNextStep.
        params.put("taskPersonnelState", String.valueOf(mNextTaskId));
        params.put("remark", extraContent);
        mAlarmModel.getTaskNextStep(params, this);
    }

    /**
     * 结案结果
     *
     * @param result
     */
    @Override
    public void taskNextStep(String result) {
        try {
            TaskNextStepBean taskNextStepBean = JSON.parseObject(result, TaskNextStepBean.class);
            // Only result code 200 closes the screen. Any other code, or a parse failure, shows a
            // toast and leaves the screen open.
            if (taskNextStepBean.resultCode == 200) {
                ToastUtils.showShortToast(getApplicationContext(), taskNextStepBean.resultDesc);
                finish();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), taskNextStepBean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    /**
     * 呼叫求助
     */
    private void callSOS() {
        String SOSPhone = SharedPreferencesUtils.getInstant().getSOSPhone();
        // With no stored number, the user is asked to set one and no call is attempted.
        if (TextUtils.isEmpty(SOSPhone)) {
            ToastUtils.showLongToast(getApplicationContext(), "请先设置紧急求助号码");
        } else {
            // ACTION_CALL dials at once instead of opening the dialer. Failures such as a missing
            // call permission or no handling app are caught, logged and shown to the user.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + SOSPhone);
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLongToast(getApplicationContext(), "呼叫失败");
            }
        }
    }

    /**
     * 提交前检查
     */
    private void checkSubmit() {
        // Resets the counters for a new batch. Photos take priority: a list size above 1 means at
        // least one photo past the slot. In that case only photos are uploaded now, and taskReport
        // starts the video once all photos are reported. If compression yields no files, nothing
        // is uploaded and only the remark is reported.
        uploadResultNumber = 0;
        uploadFileNumber = 0;
        Boolean noSubmit = true;
        if (mAlarmPicList != null && mAlarmPicList.size() > 1) {
            List<File> picFileList = picZip(mAlarmPicList);
            for (File picFile : picFileList) {//提交图片
                taskSubmitUpload("1", picFile);
                noSubmit = false;
            }
        } else if (!TextUtils.isEmpty(mVideoPath)) {//提交视频
            noSubmit = false;
            taskSubmitUpload("2", new File(mVideoPath));
        }
        if (noSubmit) {//提交备注
            mUpLoadType = -1;
            taskSubmit(mUpLoadType, "");
        }
    }

    /**
     * 上传警情图片或视频
     */
    private void taskSubmitUpload(String fileType, File uploadFile) {
        // Counted before the id check, so a refused upload still raises uploadFileNumber.
        uploadFileNumber++;//已提交上传的文件数
        if (mTaskPersonnelId < 0) {
            ToastUtils.showShortToast(getApplicationContext(), "人员获取错误");
        } else {
            HttpParams params = new HttpParams();
            params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
            params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
            params.put("taskPersonnelId", String.valueOf(mTaskPersonnelId));
            params.put("type", fileType);
            params.put("file", uploadFile);
            // The submit area stays disabled until a response re-enables it.
            mLlSubmit.setEnabled(false);
            mAlarmModel.getTaskUpload(params, this);
        }
    }

    /**
     * 上传警情图片或视频结果
     *
     * @param result
     */
    @Override
    public void taskUpload(String result) {
        mLlSubmit.setEnabled(true);
        try {
            TaskUploadBean taskUploadBean = JSON.parseObject(result, TaskUploadBean.class);
            // On success the file id goes straight into a report call. A failure still counts as a
            // result. With three photos where one upload fails, the failure plus two reports bring
            // uploadResultNumber to 3, matching uploadFileNumber 3.
            if (taskUploadBean.resultCode == 200) {
                TaskUploadBean.FileBean fileBean = taskUploadBean.file;
                // The type comes from the server's file record, not from the type string that was
                // sent.
                mUpLoadType = fileBean.type;
                String fileId = String.valueOf(fileBean.fileId);
                taskSubmit(mUpLoadType, fileId);
            } else {
                uploadResultNumber++;
                ToastUtils.showShortToast(getApplicationContext(), taskUploadBean.resultDesc);
            }
        } catch (Exception e) {
            uploadResultNumber++;
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    /**
     * 提交
     *
     * @param type
     * @param fileIds
     */
    private void taskSubmit(int type, String fileIds) {
        String extraContent = mEtExtraContent.getText().toString().trim();
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("taskPersonnelId", mTaskPersonnelId);
        params.put("fileIds", fileIds);
        // The remark is sent when present. Otherwise a default text is sent only when no file is
        // attached (type -1 or 0), and a file report goes without logInfo.
        if (!TextUtils.isEmpty(extraContent)) {//有备注信息
            params.put("logInfo", extraContent);
        } else {
            if (type <= 0) {//没附件内容
                params.put("logInfo", "案件已处理");
            }
        }
        mLlSubmit.setEnabled(false);
        mAlarmModel.getTaskReport(params, this);
    }

    /**
     * 提交结果
     *
     * @param result
     */
    @Override
    public void taskReport(String result) {
        // Every report response counts toward the batch before its result code is checked.
        uploadResultNumber++;
        mLlSubmit.setEnabled(true);
        try {
            TaskReportBean taskReportBean = JSON.parseObject(result, TaskReportBean.class);
            if (taskReportBean.resultCode == 200) {
                if (mUpLoadType == 1) {
                    // Photo clean-up and the follow-up video upload happen only on the report that
                    // makes the counts equal, for example the third of three photos.
                    if (uploadResultNumber == uploadFileNumber) {//等多张图片全部提交成功再提交视频
                        cleanPicView();
                        if (!TextUtils.isEmpty(mVideoPath)) {
                            ToastUtils.showLongToast(getApplicationContext(), "上传图片成功,开始上传视频");
                            // cleanPicView has just reset both counters, so the video counts as
                            // upload one of a new batch.
                            taskSubmitUpload("2", new File(mVideoPath));
                        } else {
                            mEtExtraContent.setText("");
                            ToastUtils.showShortToast(getApplicationContext(), "上传图片成功");
                        }
                    }
                } else if (mUpLoadType == 2) {
                    // After the video is reported, its entry and path are cleared and the remark
                    // box is emptied.
                    cleanVideoView();
                    mEtExtraContent.setText("");
                    ToastUtils.showShortToast(getApplicationContext(), "上传成功");
                } else if (mUpLoadType < 0) {//只上传了备注
                    mEtExtraContent.setText("");
                    ToastUtils.showShortToast(getApplicationContext(), "上传备注成功");
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), taskReportBean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    /**
     * 提交成功后清除选中的图片
     */
    private void cleanPicView() {
        // Restores the slot at index 0 so the list has the same shape as after initAlarmPicView,
        // and resets the batch counters.
        mAlarmPicList.clear();
        mAlarmPicList.add(new AlbumFile());
        uploadResultNumber = 0;
        uploadFileNumber = 0;
        mUpAlarmPicAdapter.setNewData(mAlarmPicList);
    }

    /**
     * 提交成功后清除选中的视频
     */
    private void cleanVideoView() {
        // Clearing the path keeps a later submit from uploading the same video again.
        mVideoPath = "";
        mAlarmVideoList.clear();
        mAlarmVideoList.add(new AlbumFile());
        mUpAlarmVideoAdapter.setNewData(mAlarmVideoList);
    }

    /**
     * 开始录音
     */
    private void startRecordAudio() {
        // A fresh cache file is made on each press. It is cleared if start() fails, so
        // stopRecordAudio reports the failure instead of uploading.
        audioFile = CacheUtils.getAudioCacheFile(this);
        // A new recorder is bound to each new cache file. The hint popup below is created once and
        // reused.
        mp3Recorder = new MP3Recorder(audioFile);
        if (recordAudioHintPopupWindow == null) {
            recordAudioHintPopupWindow = new RecordAudioHintPopupWindow(this);
        }
        try {
            mp3Recorder.start();
            recordAudioHintPopupWindow.show(mLlBack);
        } catch (IOException e) {
            audioFile = null;
            ToastUtils.showShortToast(getApplicationContext(), "录制语音失败");
            e.printStackTrace();
        }
    }

    /**
     * 停止录音&录音提示
     */
    private void stopRecordAudio() {
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
        }
        if (recordAudioHintPopupWindow != null && recordAudioHintPopupWindow.isShowing()) {
            recordAudioHintPopupWindow.dismiss();
        }
        // uploadAudio runs on every release and reports a failure when recording did not start.
        uploadAudio();
    }

    /**
     * 上传语音
     */
    private void uploadAudio() {
        if (audioFile != null) {
            // Voice clips are uploaded as type "3".
            taskSubmitUpload("3", audioFile);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "录制语音失败");
        }
    }

    @Override
    public void onTakeFromCamera() {
        // A size of 5 means the slot plus four photos, so another camera shot is refused.
        if (mAlarmPicList.size() >= 5) {
            ToastUtils.showShortToast(getApplicationContext(), "一次只能选择四张图片");
            return;
        }
        Album.camera(this) // Camera function.
                .image() // Take Picture.
                .onResult(new Action<String>() { // Called after the shooting is completed.
                    @Override
                    public void onAction(String result) {
                        AlbumFile albumFile = new AlbumFile();
                        albumFile.setPath(result);
                        mAlarmPicList.add(albumFile);
                        mUpAlarmPicAdapter.setNewData(mAlarmPicList);
                    }
                })
                .onCancel(new Action<String>() { // Called when the user has canceled the operation.
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }

    @Override
    public void onTakeFromGallery() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();
        Album.image(this) // 选择图片。
                .multipleChoice()
                .widget(widget)
                .camera(false)
                .columnCount(4)
                .selectCount(5 - mAlarmPicList.size())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlarmPicList.addAll(result);
                        mUpAlarmPicAdapter.setNewData(mAlarmPicList);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }

    @Override
    public void takeVideoFromCamera() {
        // The recorded file comes back in onActivityResult under VIDEO_REQUEST.
        startActivityForResult(new Intent(this, RecordVideoActivity.class), VIDEO_REQUEST);
    }

    @Override
    public void takeVideoFromGallery() {
        Intent intent = new Intent();
        // Only mp4 content is requested; the pick returns under VIDEO_PICK_FROM_GALLERY_REQUEST.
        intent.setType("video/mp4");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, VIDEO_PICK_FROM_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The recorder result must carry a "path" extra; without it, the result is ignored.
            if (requestCode == VIDEO_REQUEST && data.hasExtra("path")) {
                mVideoPath = data.getStringExtra("path");
                videoCompressor = new VideoCompressor();//压缩视频
                videoCompressor.execute(data.getStringExtra("path"));
            }
            if (requestCode == VIDEO_PICK_FROM_GALLERY_REQUEST) {
                Uri uri = data.getData();
                // The content Uri is turned into a file path. A path that cannot be resolved, or
                // that lacks ".mp4" in any letter case, ends here with a toast, and no video is
                // set.
                String path = Uri2FileUtils.getPath(this, uri);
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(HandleAlarmActivity.this, "获取视频失败，请换一种选择方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!path.toLowerCase().contains(".mp4")) {
                    Toast.makeText(HandleAlarmActivity.this, "请选择视频文件", Toast.LENGTH_SHORT).show();
                    return;
                }
                mVideoPath = path;
                videoCompressor = new VideoCompressor();//压缩视频
                videoCompressor.execute(mVideoPath);
            }
        }
    }

    /**
     * 压缩后处理视频路径
     *
     * @param path
     */
    private void handleVideoPath(String path) {
        // An empty path is ignored. The list is rebuilt as the slot plus one entry, so a new video
        // replaces any earlier one.
        if (!TextUtils.isEmpty(path)) {
            mVideoPath = path;
            mAlarmVideoList.clear();
            mAlarmVideoList.add(new AlbumFile());
            AlbumFile videoFileItem = new AlbumFile();
            videoFileItem.setPath(mVideoPath);
            mAlarmVideoList.add(videoFileItem);
            mUpAlarmVideoAdapter.setNewData(mAlarmVideoList);
        }
    }

    /**
     * 压缩图片
     *
     * @param albumFileList
     * @return
     */
    private List<File> picZip(List<AlbumFile> albumFileList) {
        // Each path is compressed into mZipPicPath. Entries with an empty path are skipped, and a
        // failed compression is logged and dropped, so the result can be shorter than the photo
        // count.
        List<File> picFileList = new ArrayList<>();
        for (AlbumFile albumFile : albumFileList) {
            String picPath = albumFile.getPath();
            if (!TextUtils.isEmpty(picPath)) {
                try {// 压缩图片到固定文件夹
                    File zipPicFile = new Compressor(this)
                            .setDestinationDirectoryPath(mZipPicPath)
                            .compressToFile(new File(picPath));
                    picFileList.add(zipPicFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("压缩======", "压缩图片有错误");
                }
            }
        }
        return picFileList;
    }

    /**
     * Compresses the file at the given path off the main thread while a progress popup is shown.
     * Either outcome ends in handleVideoPath, with the compressed path on success or the original
     * path otherwise.
     */
    private class VideoCompressor extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i("压缩", "压缩开始"+"，当前时间："+ TimeUtils.getCurrentDate2());
            // Reset so the dismiss listener treats any dismissal before success as a failure.
            compressVideoResult = false;
            compressingVideoPopupwindow = new CompressingVideoPopupwindow(HandleAlarmActivity.this);
            compressingVideoPopupwindow.setCustomOnDissmissListener(new CompressingVideoPopupwindow.CustomOnDissmissListener() {
                @Override
                public void dismiss() {
                    // Dismissing before success cancels the task and keeps the uncompressed video.
                    videoCompressor.cancel(true);//取消压缩
                    if (!compressVideoResult) {
                        Toast.makeText(HandleAlarmActivity.this, "压缩失败，视频将不会被压缩", Toast.LENGTH_SHORT).show();
                        handleVideoPath(mVideoPath);
                    }
                }
            });
            compressingVideoPopupwindow.show(mRcyAlarmPic);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Only the first argument is used; the returned flag tells whether compression
            // succeeded.
            return MediaController.getInstance().convertVideo(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            Log.i("压缩", "压缩" + b + "，当前时间："+ TimeUtils.getCurrentDate2());
            // Stored before the popup is dismissed, so the dismiss listener sees the final result.
            compressVideoResult = b;
            if (compressingVideoPopupwindow.isShowing()) {//压缩结束取消进度弹框
                compressingVideoPopupwindow.dismiss();
            }
            if (b) {//压缩成功
                // The last four characters are swapped for a suffix: "/v/a.mp4" becomes
                // "/v/a_cache.mp4". The size shown is the file size divided by 1000 twice, rounded
                // to two decimals.
                mVideoPath = mVideoPath.substring(0, mVideoPath.length() - 4) + "_cache.mp4";
                Toast.makeText(HandleAlarmActivity.this, "压缩成功，视频当前体积：" + NumberUtils.formatDecimal(FileUtils.getFileSize(mVideoPath)*1.0f/1000/1000, 2) + "MB", Toast.LENGTH_SHORT).show();
            }
            handleVideoPath(mVideoPath);
        }
    }
}
