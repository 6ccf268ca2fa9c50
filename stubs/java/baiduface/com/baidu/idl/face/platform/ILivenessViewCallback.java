// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device): the screen showing a liveness check.
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.FaceExtInfo;

public interface ILivenessViewCallback {
    void setFaceInfo(FaceExtInfo faceExtInfo);

    void animStop();

    void viewReset();

    void setCurrentLiveType(LivenessTypeEnum liveType);
}
