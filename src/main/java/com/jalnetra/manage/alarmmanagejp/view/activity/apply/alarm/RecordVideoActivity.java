/*
 * Records one video with the camera and returns its file path. mMediaRecorder doubles as the
 * recording state: null means idle, so one click handler either starts or stops. startRecord opens
 * the camera and builds the recorder, release frees both and resets the button text, and onPause
 * releases a recording still running.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;

import java.io.File;

/**
 * 录像：点一下开始录制，再点一下停止，把视频文件路径放在 "path" 里返回
 */
public class RecordVideoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.sv_record)
    SurfaceView mSvRecord;
    @InjectView(R.id.tv_record)
    TextView mTvRecord;

    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private File mVideoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        mTvRecord.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // A non-null recorder means a recording is running; release is what sets it back to null.
        if (mMediaRecorder == null) {
            startRecord();
        } else {
            stopRecord();
        }
    }

    private void startRecord() {
        // Named by the current millisecond time plus ".mp4", so recordings started in different
        // milliseconds get different names in the same folder.
        mVideoFile = new File(FileUtils.getFilePath(getApplicationContext(), "alarmmanagejpVideo"), System.currentTimeMillis() + ".mp4");
        try {
            mCamera = Camera.open();
            // The camera must be unlocked before setCamera so the recorder can use it.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // MediaRecorder needs this order: sources, output format, encoders and output file,
            // preview, then prepare and start; calling a setter out of order throws
            // IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mMediaRecorder.setPreviewDisplay(mSvRecord.getHolder().getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mTvRecord.setText("停止录像");
        } catch (Exception e) {
            e.printStackTrace();
            release();
            ToastUtils.showShortToast(getApplicationContext(), "录像失败");
        }
    }

    private void stopRecord() {
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start leaves no video
            e.printStackTrace();
            release();
            // A failed stop leaves no usable video, so the file is deleted and no result is set.
            mVideoFile.delete();
            ToastUtils.showShortToast(getApplicationContext(), "录像失败");
            return;
        }
        // Recorder and camera are freed before finishing so the camera is available to the next
        // screen.
        release();
        // The caller reads the absolute file path from the "path" extra.
        setResult(RESULT_OK, new Intent().putExtra("path", mVideoFile.getAbsolutePath()));
        finish();
    }

    private void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        mTvRecord.setText("开始录像");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving mid-recording frees the camera and recorder but sets no result and keeps the
        // file.
        if (mMediaRecorder != null) {
            release();
        }
    }
}
