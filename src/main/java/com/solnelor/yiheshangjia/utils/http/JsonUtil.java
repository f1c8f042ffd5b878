/*
 * Parses JSON into a given class with Gson and reports both syntax errors and an empty result as
 * IOException, so callers handle a single failure type.
 */
package com.solnelor.yiheshangjia.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class JsonUtil {

    public static <T> T toObjectByJson(String json, Class<T> clazz) throws IOException {
        T t;
        try {
            t = new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
        // Gson returns null for empty input or a literal null, and that case is rejected as well.
        if (t == null) {
            throw new IOException("empty json");
        }
        return t;
    }
}
