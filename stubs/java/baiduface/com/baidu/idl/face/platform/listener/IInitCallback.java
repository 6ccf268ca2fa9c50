// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device): the outcome of the SDK's licence check.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
