// Stand-in for the EZVIZ open SDK (not served here): a recording stored on a device.
package com.videogo.openapi.bean;

public class EZDeviceRecordFile {
}
