/*
 * Playback screen contract built on BaseView, with callbacks for prepared playback info,
 * recordings found on the device or in the cloud, and a failed search.
 */
package com.jalnetra.manage.alarmmanagejp.interfaces;

import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.List;

public interface PlayBackView extends BaseView {
    void handlePrepareInfo();

    void handleSearchFileFormDeviceSuccess(List<EZDeviceRecordFile> list);

    void handleSearchFileFromCloudSuccess(EZCloudRecordFile ezCloudRecordFile);

    void handleSearchFileFail();
}
