// Stand-in for the EZVIZ open SDK (not served here): a recording stored in the EZVIZ cloud.
package com.videogo.openapi.bean;

public class EZCloudRecordFile {
}
