package com.bravirix.beibei.services.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.bravirix.beibei.utils.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Unwraps the server envelope: a non-"0" code shows the message and fails,
 * otherwise the "data" field (or the whole body) is parsed into the target type.
 */
final class CustomResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private TypeAdapter<T> adapter;
    private Type mType;

    CustomResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.mType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String responseString = value.string();
            JSONObject jsonObject = new JSONObject(responseString);
            String code = jsonObject.getString("code");
            if (!code.equals("0")) {
                String message = jsonObject.getString("message");
                ToastUtil.showToast(message);
                throw new RuntimeException(code);
            }

            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                // getString returns the data value as JSON text, so an object or array under
                // "data" is parsed by Gson into mType; a null "data" is read like a missing one.
                String data = jsonObject.getString("data");
                return gson.fromJson(data, mType);
            } else {
                return gson.fromJson(responseString, mType);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());

        } finally {
            value.close();
        }
    }
}
