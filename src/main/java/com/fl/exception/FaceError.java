/*
 * Checked exception for a face-service failure: the numeric code, the message (also passed to
 * Exception so getMessage matches), and the request's log_id, which the callers here set to 0 when
 * there is none.
 */
package com.fl.exception;

/**
 * 人脸云接口的错误：错误码、说明与请求的 log_id
 */
public class FaceError extends Exception {
    private int errorCode;
    private long logId;
    private String errorMessage;

    public FaceError(int errorCode, String errorMessage, long logId) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.logId = logId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getLogId() {
        return logId;
    }

    @Override
    public String toString() {
        return "FaceError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", logId=" + logId + "}";
    }
}
