// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device): a detection's outcome, with the best face images
// and the frames they came from.
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public interface IDetectStrategyCallback {
    void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> bestImageMap,
                            HashMap<String, ImageInfo> imageMap);
}
