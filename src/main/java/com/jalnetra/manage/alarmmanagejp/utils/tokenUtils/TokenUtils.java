/*
 * Produces an encrypted token string from the token, AES key and user ID stored in
 * SharedPreferencesUtils. Each call stamps the current time in milliseconds and a fresh
 * 8-character value from getCharacterAndNumber, and passes both with the user ID to
 * AESMsgCrypt.encryptJSONMsg. The AESMsgCrypt device ID comes from getDeviceId, except when the
 * no-argument getTokenStr finds multi-login allowed. On AESException both overloads print the
 * stack trace and return an empty string.
 */
package com.jalnetra.manage.alarmmanagejp.utils.tokenUtils;

import android.content.Context;
import android.util.Log;

import com.jalnetra.manage.alarmmanagejp.utils.DeviceUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

public class TokenUtils {
    /**
     * Prefixes the pseudo-unique ID with "20_", so an ID abc becomes 20_abc.
     */
    public static String getDeviceId() {
        StringBuilder sb = new StringBuilder(DeviceUtils.getPsuedoUniqueID());
        sb.insert(0, "20_");
        return sb.toString();
    }

    //正常api token 编码方式,提供设备号编码
    public static String getTokenStr(Context context) {
        String tokenJSON = "";
        String token = SharedPreferencesUtils.getInstant().getToken();
        String aes_key = SharedPreferencesUtils.getInstant().getAesKey();
        String userId = SharedPreferencesUtils.getInstant().getUserId();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String deviceID = getDeviceId();

        try {
            AESMsgCrypt aes = new AESMsgCrypt(token, aes_key, deviceID);
            tokenJSON = aes.encryptJSONMsg(userId, timeStamp, AESMsgCrypt.getCharacterAndNumber(8));
        } catch (AESException e) {
            e.printStackTrace();
        }
        return tokenJSON;
    }

    public static String getTokenStr() {
        String tokenJSON = "";
        String token = SharedPreferencesUtils.getInstant().getToken();
        String aes_key = SharedPreferencesUtils.getInstant().getAesKey();

        // Unlike the Context overload, this returns null when no token or key is stored, so
        // callers must handle both null and empty results.
        if (token == null || aes_key == null) {
            return null;
        }
        try {
            String userId = SharedPreferencesUtils.getInstant().getUserId();
            String timeStamp = String.valueOf(System.currentTimeMillis());
            Log.e("token", userId);
            String deviceID = "";
            // With multi-login on, the user ID replaces the device ID, so the device ID part of
            // the token is the same on every device.
            if (SharedPreferencesUtils.getInstant().getAllowMultiLogin()) {
                deviceID = userId;
            } else {
                deviceID = getDeviceId();
            }
            AESMsgCrypt aes = new AESMsgCrypt(token, aes_key, deviceID);
            tokenJSON = aes.encryptJSONMsg(userId, timeStamp, AESMsgCrypt.getCharacterAndNumber(8));
        } catch (AESException e) {
            e.printStackTrace();
        }
        return tokenJSON;
    }

}
