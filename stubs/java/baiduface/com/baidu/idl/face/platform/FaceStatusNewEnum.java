// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device): the outcome of a frame's check.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    NotAuthorized
}
