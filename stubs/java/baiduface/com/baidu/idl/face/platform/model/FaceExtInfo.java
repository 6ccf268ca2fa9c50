// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device): what is known of a face in a frame.
package com.baidu.idl.face.platform.model;

public class FaceExtInfo {
}
