/*
 * Builds the Retrofit API once per base URL. Every call compares AppGlobalConfig's current URL
 * with the one used last, and rebuilds the client and service when it has changed. Responses go
 * through CustomGsonConverterFactory, and calls return RxJava 2 types.
 */
package com.bravirix.beibei.services;

import com.bravirix.beibei.services.api.Api;
import com.bravirix.beibei.services.gson.CustomGsonConverterFactory;
import com.bravirix.beibei.utils.TextUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求入口：接口地址取自 AppGlobalConfig，登录后每个请求带上 token 头
 */
public class Network {

    private static Api api;
    private static String apiBaseUrl;

    public static synchronized Api getApi() {
        String baseUrl = AppGlobalConfig.getInstance().getBaseUrl();
        // The base URL must be non-null here, as equals is called on it; Retrofit also expects it
        // to end with a slash.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read per request, so logging in or out takes effect without
                        // rebuilding the client.
                        String token = UserInfoHelper.getInstance().getToken();
                        if (!TextUtil.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }
}
