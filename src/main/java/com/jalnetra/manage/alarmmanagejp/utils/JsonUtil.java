/*
 * Returns the string stored under jsonKey, or def when the key is missing, obj is null, or
 * anything else throws.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import org.json.JSONObject;

public class JsonUtil {

    public static String getString(JSONObject obj, String jsonKey, String def) {
        String result = def;
        try {
            result = obj.getString(jsonKey);
        } catch (Exception e) {
            e.printStackTrace();
            result = def;
        }
        return result;
    }
}
