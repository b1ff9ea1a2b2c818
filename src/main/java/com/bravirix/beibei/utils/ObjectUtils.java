/*
 * Converts an org.json tree into the equivalent Gson tree. toJsonObject and toJsonArray call each
 * other for nested objects and arrays, and each copies scalar values across by type. A null input
 * gives an empty Gson object or array rather than null.
 */
package com.bravirix.beibei.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectUtils {

    public static JsonObject toJsonObject(JSONObject json) {
        JsonObject jsonObject = new JsonObject();
        if (json == null) {
            return jsonObject;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // An explicit JSON null is held by org.json as JSONObject.NULL, which is not null
            // here, so it falls to the last branch and is stored as the string "null".
            Object value = json.opt(key);
            if (value instanceof JSONArray) {
                jsonObject.add(key, toJsonArray((JSONArray) value));
            } else if (value instanceof JSONObject) {
                jsonObject.add(key, toJsonObject((JSONObject) value));
            } else if (value instanceof JsonElement) {
                jsonObject.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                jsonObject.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                jsonObject.addProperty(key, (Boolean) value);
            } else if (value instanceof Character) {
                // A Character is stored as a one-character string property.
                jsonObject.addProperty(key, (Character) value);
            } else if (value != null) {
                jsonObject.addProperty(key, String.valueOf(value));
            }
        }
        return jsonObject;
    }

    public static JsonArray toJsonArray(JSONArray json) {
        JsonArray jsonArray = new JsonArray();
        if (json == null) {
            return jsonArray;
        }
        for (int i = 0; i < json.length(); i++) {
            // A Java null entry is skipped, so later elements move down one index: [1, null, 3]
            // comes out as [1, 3].
            Object value = json.opt(i);
            if (value instanceof JSONArray) {
                jsonArray.add(toJsonArray((JSONArray) value));
            } else if (value instanceof JSONObject) {
                jsonArray.add(toJsonObject((JSONObject) value));
            } else if (value instanceof JsonElement) {
                jsonArray.add((JsonElement) value);
            } else if (value instanceof Number) {
                jsonArray.add((Number) value);
            } else if (value instanceof Boolean) {
                jsonArray.add((Boolean) value);
            } else if (value instanceof Character) {
                jsonArray.add((Character) value);
            } else if (value != null) {
                jsonArray.add(String.valueOf(value));
            }
        }
        return jsonArray;
    }
}
