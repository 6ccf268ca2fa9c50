/*
 * Presents a video playback screen: it holds the device's encryption password, searches recorded
 * footage on the device or in the cloud, and captures snapshots, reporting each outcome to the
 * PlayBackView. The password is read from EZDeviceDBManager by the prepare methods, or replaced by
 * setDeviceEncrypt, and read back through getDeviceEncrypt. Both searches show a load dialog, wrap
 * a blocking EZOpenSDK call in an Observable and pass it to subscribeAsync from
 * BaseRealmPresenter. Snapshot capture takes a frame from a given EZPlayer, stores a database row,
 * writes a JPEG and shows the file path as a toast.
 */
package com.jalnetra.manage.alarmmanagejp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.interfaces.PlayBackView;
import com.jalnetra.manage.alarmmanagejp.utils.DataManager;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.utils.yingshi.EZDeviceDBManager;
import com.jalnetra.manage.alarmmanagejp.utils.yingshi.EZOpenUtils;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PlayBackPresenter extends BaseRealmPresenter {

    private static final String TAG = "PlayBackPresenter";

    private PlayBackView mPlayBackView;
    /**
     * Stays null until a prepare method or setDeviceEncrypt assigns it, so getDeviceEncrypt should
     * be called after one of them.
     */
    private String encryptPassword;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;

    public PlayBackPresenter(PlayBackView playBackView, Context context){
        // Used only by savePicture to store one row per captured snapshot.
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(context);
        mPlayBackView = playBackView;
    }

    /**
     * 准备信息
     */
    public void prepareInfo(final String deviceSerial, int type) {
        // The stored password is loaded before handlePrepareInfo fires, so the view can read
        // getDeviceEncrypt from inside that callback.
        encryptPassword = EZDeviceDBManager.getDevPwd(deviceSerial);
        mPlayBackView.handlePrepareInfo();
    }

    public void preparePlayBackInfo(String deviceSerial) {
        encryptPassword = EZDeviceDBManager.getDevPwd(deviceSerial);
        mPlayBackView.handlePrepareInfo();
    }

    public String getDeviceEncrypt() {
        return encryptPassword;
    }

    /**
     * A null or empty code is ignored, which leaves both the in-memory password and the stored one
     * unchanged; otherwise both are replaced.
     */
    public void setDeviceEncrypt(String deviceSerial, String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        encryptPassword = code;
        EZDeviceDBManager.saveDevPwd(deviceSerial, encryptPassword);
    }

    public void searchRecordFileFromDevice(final String deviceSerial, final int
            cameraNo, final Calendar startTime, final Calendar endTime) {
        // Each of onNext, onError and onCompleted dismisses the dialog, so every path that reaches
        // the subscriber closes it.
        mPlayBackView.showLoadDialog();
        subscribeAsync(Observable.create(new Observable.OnSubscribe<List<EZDeviceRecordFile>>() {
            @Override
            public void call(Subscriber<? super List<EZDeviceRecordFile>> subscriber) {
                try {
                    // The SDK result is passed on as returned, even when it is null; only
                    // BaseException is caught here and forwarded to onError.
                    subscriber.onNext(EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, cameraNo,
                            startTime, endTime));
                } catch (BaseException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }), new Subscriber<List<EZDeviceRecordFile>>() {
            @Override
            public void onCompleted() {
                mPlayBackView.dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mPlayBackView.dismissLoadDialog();
                // The cast holds for errors raised in call above, because only a BaseException is
                // forwarded there.
                onErrorBaseHandle(((BaseException) e).getErrorCode());
                mPlayBackView.handleSearchFileFail();
            }

            @Override
            public void onNext(List<EZDeviceRecordFile> list) {
                mPlayBackView.dismissLoadDialog();
                // A null or empty result counts as a failed search; otherwise the whole list goes
                // to the view.
                if (list != null && list.size() > 0) {
                   mPlayBackView.handleSearchFileFormDeviceSuccess(list);
                } else {
                    mPlayBackView.handleSearchFileFail();
                }
            }
        });
    }

    public void searchRecordFileFromCloud(final String deviceSerial, final int cameraNo, final Calendar startTime,
                                          final Calendar endTime) {
        mPlayBackView.showLoadDialog();

        subscribeAsync(Observable.create(new Observable.OnSubscribe<List<EZCloudRecordFile>>() {
            @Override
            public void call(Subscriber<? super List<EZCloudRecordFile>> subscriber) {
                try {
                    subscriber.onNext(EZOpenSDK.getInstance().searchRecordFileFromCloud(deviceSerial, cameraNo,
                            startTime, endTime));
                } catch (BaseException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }), new Subscriber<List<EZCloudRecordFile>>() {
            @Override
            public void onCompleted() {
                mPlayBackView.dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mPlayBackView.dismissLoadDialog();
                onErrorBaseHandle(((BaseException) e).getErrorCode());
                mPlayBackView.handleSearchFileFail();
            }

            @Override
            public void onNext(List<EZCloudRecordFile> list) {
                mPlayBackView.dismissLoadDialog();
                if (list != null && list.size() > 0) {
                    // Only the first cloud file reaches the view; for example, with three matches
                    // the view gets only list.get(0).
                    mPlayBackView.handleSearchFileFromCloudSuccess(list.get(0));
                } else {
                    mPlayBackView.handleSearchFileFail();
                }
            }
        });
    }


    public void savePicture(final Context context, final int deviceId, final String mVideoName,
                            final EZPlayer ezPlayer) {
        // Without a player nothing is captured and the view receives no callback.
        if (ezPlayer == null) {
            return;
        }

        subscribeAsync(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The catch below takes any Exception, so a failure in the capture, the path
                    // handling, the database insert or the file write ends in onError.
                    Bitmap bitmap = ezPlayer.capturePicture();
                    if (bitmap != null) {
                        // The shutter sound plays as soon as a frame exists, before the target
                        // file path is checked.
                        EZOpenUtils.soundPool(context, R.raw.picture);
                        String strTmp = DataManager.getCaptureFile();
                        // With no target file the frame is recycled, and no row, file or toast is
                        // produced.
                        if (TextUtils.isEmpty(strTmp)) {
                            bitmap.recycle();
                        } else {
                            // Keeps the tail of the full path from the capture folder onward: with
                            // strTmp "/x/cap/1.jpg" and capture path "cap", path is "cap/1.jpg".
                            // If the folder text is absent, indexOf returns -1 and substring
                            // throws, which ends in onError.
                            String path = strTmp.substring(strTmp.indexOf(DataManager.getInstance().getCapturePicturePath()));
                            VideoTakeSnapShotEntity snapShotEntity = new VideoTakeSnapShotEntity(null,
                                    SharedPreferencesUtils.getInstant().getUserId(),
                                    SharedPreferencesUtils.getInstant().getUserOrgIdCurrent() + "",
                                    deviceId + "", mVideoName, path, strTmp, ToolUtils.getDayTime(System.currentTimeMillis()),
                                    Long.valueOf(System.currentTimeMillis()));
                            // The row is inserted before the file is written, so it remains even
                            // when saveBitmapToFile returns false; onNext is called only after a
                            // successful save.
                            mVideoTakeSnapShotDaoUtils.insertVideoTakeSnapShot(snapShotEntity);
                            if (EZOpenUtils.saveBitmapToFile(bitmap, strTmp, Bitmap.CompressFormat.JPEG, 100)) {
                                subscriber.onNext(strTmp);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any exception from the capture can arrive here, not only SDK errors
                if (e instanceof BaseException) {
                    onErrorBaseHandle(((BaseException) e).getErrorCode());
                }
            }

            @Override
            public void onNext(String s) {
                // The toast shows the full file path of the saved picture.
                mPlayBackView.showToast(s);
            }
        });
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Glide loads the image at the given path into the view, tied to the given context.
     */
    public void blurBitmap(Context context, ImageView view, String path, float radius) {
        Glide.with(context).load(path).into(view);
    }
}
