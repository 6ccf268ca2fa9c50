// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device): detection settings.
package com.baidu.idl.face.platform;

public class FaceConfig {
    private float notFaceValue;
    private int cacheImageNum;

    public void setNotFaceValue(float notFaceValue) {
        this.notFaceValue = notFaceValue;
    }

    public void setCacheImageNum(int cacheImageNum) {
        this.cacheImageNum = cacheImageNum;
    }
}
