/*
 * Checked wrapper for failures in AESMsgCrypt's key, cipher and digest steps.
 */
package com.jalnetra.manage.alarmmanagejp.utils.tokenUtils;

/**
 * 加解密异常
 */
public class AESException extends Exception {
    public AESException(Throwable cause) {
        super(cause);
    }
}
