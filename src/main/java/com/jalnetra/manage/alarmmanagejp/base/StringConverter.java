/*
 * Gson TypeAdapter for String fields that never yields null: write sends null as an empty string,
 * and read maps JSON null to "" and booleans to "true" or "false".
 */
package com.jalnetra.manage.alarmmanagejp.base;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson 的 String 转换：服务端返回的 null 读成空串，数字和布尔值读成其文本
 */
public class StringConverter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (in.peek() == JsonToken.BOOLEAN) {
            return String.valueOf(in.nextBoolean());
        }
        // nextString also accepts a number and returns its text, for example 12.5 becomes "12.5";
        // an object or array makes it throw.
        return in.nextString();
    }
}
