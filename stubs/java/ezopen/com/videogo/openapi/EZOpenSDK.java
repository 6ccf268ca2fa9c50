// Stand-in for the EZVIZ open SDK (not served here): players of cameras (EZPlayer). The EZVIZ cloud
// can't be reached here and no device is bound to this SDK, so a record search with valid arguments fails with "device
// does not exist" (20002); invalid arguments fail with "parameter error" (10001).
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {
    private static final int ERROR_PARAMETER = 10001;
    private static final int ERROR_DEVICE_NOT_EXIST = 20002;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /** A player of the camera cameraNo of the device deviceSerial. */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar startTime,
                                                               Calendar endTime) throws BaseException {
        checkSearch(deviceSerial, cameraNo, startTime, endTime);
        throw new BaseException("device " + deviceSerial + " does not exist", ERROR_DEVICE_NOT_EXIST);
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo, Calendar startTime,
                                                             Calendar endTime) throws BaseException {
        checkSearch(deviceSerial, cameraNo, startTime, endTime);
        throw new BaseException("device " + deviceSerial + " does not exist", ERROR_DEVICE_NOT_EXIST);
    }

    private static void checkSearch(String deviceSerial, int cameraNo, Calendar startTime, Calendar endTime)
            throws BaseException {
        if (deviceSerial == null || deviceSerial.length() == 0
                || startTime == null || endTime == null || startTime.after(endTime)) {
            throw new BaseException("parameter error", ERROR_PARAMETER);
        }
    }
}
