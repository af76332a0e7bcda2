/*
 * Each getApiService call derives a new client from the shared OkHttpClient, adds an interceptor
 * that sets the token header, and builds a Retrofit with Gson and RxJava adapters for the given
 * base URL. toJson wraps a JSON string as a UTF-8 application/json body for the POST calls.
 */
package com.dalvalia.wpsoffice.okhttputils;

import android.content.Context;

import com.dalvalia.wpsoffice.helper.UserPrefs;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService for a base URL. Every request carries the stored login token in
 * the "token" header, read at the time of the request.
 */
public class BaseRequest {
    /**
     * newBuilder shares this client's connection pool and dispatcher, so all the derived clients
     * reuse the same connections.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Context context;

    private BaseRequest(Context context) {
        // The application context is stored, so the instance never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static BaseRequest getInstance(Context context) {
        return new BaseRequest(context);
    }

    public ApiService getApiService(String baseUrl) {
        // header() replaces any token value already on the request instead of adding a second one.
        OkHttpClient client = CLIENT.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", UserPrefs.getToken(context))
                        .build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The string is sent as given; it is not checked to be valid JSON.
     */
    public static RequestBody toJson(String json) {
        return RequestBody.create(JSON, json);
    }
}
