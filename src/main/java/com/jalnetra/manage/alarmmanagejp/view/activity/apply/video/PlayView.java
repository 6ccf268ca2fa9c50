/*
 * Extends BaseView with four no-argument handler methods that any implementing view must provide.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import com.jalnetra.manage.alarmmanagejp.interfaces.BaseView;

public interface PlayView extends BaseView {

    public void handleEZOpenDeviceInfo() ;
    public void handleEZOpenCameraInfo() ;
    public void handlePrepareInfo() ;
    public void handleSetQualitSuccess() ;
}
