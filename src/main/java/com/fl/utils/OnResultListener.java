/*
 * Callback pair for asynchronous face requests: one result or one FaceError.
 */
package com.fl.utils;

import com.fl.exception.FaceError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceError error);
}
