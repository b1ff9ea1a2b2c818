/*
 * Collects HTTP request parameters and turns them into one JSON request body. The put overloads
 * fill formMap, putFile fills fileMap, and putExtra keeps side data that buildPostBody does not
 * send. buildPostBody first runs checkFormMap, which rewrites org.json values in formMap to Gson
 * ones in place. It then filters entries with paramsEntrySafe and maps each remaining value by its
 * type into a single JsonObject.
 */
package com.bravirix.beibei.services;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravirix.beibei.utils.ObjectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * http请求参数
 */

public class Params {
    /**
     * 根据Content-Type定义 MediaType
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String DEFAULT_DECODE = "UTF-8";
    public static final MediaType FORM = MediaType.parse("multipart/form-data");
    /** 文件：参数key + File */
    private HashMap<String, File> fileMap;

    /** http表单：普通参数：参数key + 参数value **/
    private HashMap<String, Object> formMap;

    @Deprecated
    // 这种json格式已经不用了。使用formMap 替代。
    private String formJson;

    /** 保存在参数集里的其他数据 **/
    private HashMap<String, Object> extra;

    private MediaType mediaType;


    /**
     * formMap is created here and never set to null by the shown code, so the put overloads and
     * buildJsonBody use it without a null check; fileMap and extra are created lazily instead.
     */
    public Params() {
        formMap = new HashMap<>();
    }

    /**
     * Creates extra on first use; a later call with the same key replaces the earlier value.
     */
    public Params putExtra(String key, Object value) {
        if (extra == null) {
            extra = new HashMap<>();
        }
        extra.put(key, value);
        return this;
    }

    public Object getExtra(String key){
        return extra == null ? null: extra.get(key);
    }

    /**
     * Returns null until putExtra has been called at least once.
     */
    public HashMap<String, Object> getExtraMap() {
        return extra;
    }

    /**
     * Always delegates to buildJsonBody, so files in fileMap and entries in extra are not part of
     * the body, whatever setContentType stored.
     */
    public RequestBody buildPostBody() {

        return buildJsonBody();
    }

    protected RequestBody buildJsonBody() {
        JsonObject jsonObject = new JsonObject();
        // Must run before the loop: an org.json JSONObject or JSONArray left in formMap would fall
        // through to the last branch and be sent as a quoted string instead of nested JSON.
        checkFormMap(formMap);
        Iterator<Map.Entry<String, Object>> it = formMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();

            // Drops entries with an empty key, a null value or a value whose text is empty, so an
            // empty ArrayList is still sent as [] while a null list is left out.
            if (paramsEntrySafe(entry)) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Example: formMap {n=3, ok=true, c='x', tags=[1,2]} becomes
                // {"n":3,"ok":true,"c":"x","tags":[1,2]}, with keys in HashMap iteration order;
                // JsonElement values, including converted org.json ones, are nested as they are.
                if (value instanceof JsonElement) {
                    jsonObject.add(key, (JsonElement) value);
                } else if (value instanceof Number) {
                    jsonObject.addProperty(key, (Number) value);
                } else if (value instanceof Boolean) {
                    jsonObject.addProperty(key, (Boolean) value);
                } else if (value instanceof Character) {
                    jsonObject.addProperty(key, (Character) value);
                } else if (value instanceof ArrayList) {
                    // Only ArrayList is matched here; other List or Map types reach the last
                    // branch and are sent as their text.
                    jsonObject.add(key, new Gson().toJsonTree(value));
                } else {
                    // Anything else is sent as its toString text.
                    jsonObject.addProperty(key, String.valueOf(value));
                }
            }
        }
        return RequestBody.create(JSON,jsonObject.toString());
    }


    /**
     * Replaces values in place; HashMap.put on a key already present is not a structural change,
     * so the loop does not throw ConcurrentModificationException. After a build, getFormMap shows
     * the converted Gson values.
     */
    private void checkFormMap(Map<String, Object> formMap){
        if(formMap == null){
            return;
        }

        Iterator<Map.Entry<String, Object>> it = formMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if(entry.getValue() instanceof JSONArray){
                formMap.put(entry.getKey(), ObjectUtils.toJsonArray((JSONArray) entry.getValue()));
            } else if(entry.getValue() instanceof JSONObject){
                formMap.put(entry.getKey(), ObjectUtils.toJsonObject((JSONObject) entry.getValue()));
            }
        }
    }

    protected boolean paramsEntrySafe(Map.Entry<String, Object> entry) {
        return entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().toString());
    }

    public Params setContentType(MediaType contentTypeEnum) {
        this.mediaType = contentTypeEnum;
        return this;
    }

    /**
     * False both when no file was put and when setFileMap was given null or an empty map.
     */
    public boolean hasFile() {
        return fileMap != null && !fileMap.isEmpty();
    }

    public HashMap<String, File> getFileMap() {
        return fileMap;
    }

    public HashMap<String, Object> getFormMap() {
        return formMap;
    }

    /**
     * @param key 上传到服务器的参数名
     */
    public Params putFile( String key, File value) {
        // The map is created on first use; putting the same key again replaces the earlier file.
        if(this.fileMap == null){
            fileMap = new HashMap<String, File>();
        }
        fileMap.put(key, value);

        return this;
    }

    /**
     * Replaces the whole map, dropping files added before, and keeps the caller's map itself
     * rather than a copy.
     */
    public Params setFileMap(HashMap<String, File> fileMap) {
        this.fileMap = fileMap;
        return this;
    }


    @Deprecated
    public void putFormJson(String formJson) {
        this.formJson = formJson;
    }

    @Deprecated
    public String getFormJson() {
        return formJson;
    }

    public Params put(String key, String value) {
       // Unlike the other overloads, an empty key or value is ignored, so put("a", "") leaves any
       // earlier value for "a" in place.
       if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
            formMap.put(key, value);
        }
        return this;
    }

    /**
     * Primitives are boxed on insert, so buildJsonBody sends them through its Number, Boolean or
     * Character branch.
     */
    public Params put(String key, int value) {
        formMap.put(key, value);
        return this;
    }

    public Params put(String key, long value) {
        formMap.put(key, value);
        return this;
    }

    public Params put(String key, float value) {
        formMap.put(key, value);
        return this;
    }

    public Params put(String key, double value) {
        formMap.put(key, value);
        return this;
    }

    public Params put(String key, boolean value) {
        formMap.put(key, value);
        return this;
    }

    public Params put(String key, char value) {
        formMap.put(key, value);
        return this;
    }

    public Params put(String key, JSONObject value) {
        // Converts through ObjectUtils, then goes through the JsonObject overload below.
        return put(key, ObjectUtils.toJsonObject(value));
    }

    public Params put(String key, JsonObject value) {
        // A null object is stored as an empty JsonObject, so the key is sent as {} rather than
        // dropped.
        formMap.put(key, value == null?new JsonObject():value);
        return this;
    }

    public Params put(String key, JSONArray value) {
        return put(key, ObjectUtils.toJsonArray(value));
    }

    public Params put(String key, JsonArray value){
        // A null array is stored as an empty JsonArray, so the key is sent as [] rather than
        // dropped.
        formMap.put(key, value == null?new JsonArray():value);
        return this;
    }

    public Params put(String key, ArrayList<?> value) {
        // A null list is stored but is dropped at build time by paramsEntrySafe.
        formMap.put(key, value);
        return this;
    }

}
