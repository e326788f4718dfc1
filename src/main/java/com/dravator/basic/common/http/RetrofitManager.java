/*
 * Builds the single Retrofit instance when the class loads. OkHttp signs each request through
 * SignatureInterceptor, and the client is wrapped in a BaseUrlCallFactory whose base-URL lookup is
 * forwarded to resolveBaseUrl. NetworkTest shows that a request with a BaseUrlName header goes to
 * the base URL saved in preferences under that name, while an unknown name leaves it where it was.
 */
package com.dravator.basic.common.http;

import com.dravator.basic.common.base.BaseApplication;

import app.network.BaseUrlCallFactory;
import app.network.SignatureInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import util.SharedPrefs;

/**
 * The app's one Retrofit: requests are signed, and routed by their BaseUrlName header.
 */
public class RetrofitManager {
    public static final String BASE_URL = "https://config.news-portal.example/";

    /**
     * Created eagerly. The constructor reads no preferences; only resolveBaseUrl needs
     * BaseApplication.instance() to be set.
     */
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callFactory(new BaseUrlCallFactory(client) {
                    @Override
                    public HttpUrl resolveBaseUrl(String name, Request request) {
                        // Forwards to the public method, which NetworkTest also calls directly, so
                        // both use one lookup rule.
                        return RetrofitManager.this.resolveBaseUrl(name, request);
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The request's URL moved onto the scheme, host and port of the base URL saved under name;
     * null when none is saved or it won't parse.
     */
    public HttpUrl resolveBaseUrl(String name, Request request) {
        // An unsaved name reads as "", which HttpUrl.parse rejects with null, so the caller keeps
        // the request's own URL.
        HttpUrl baseUrl = HttpUrl.parse(SharedPrefs.getString(BaseApplication.instance(), name));
        if (baseUrl == null) {
            return null;
        }
        // Only scheme, host and port are replaced; the path, the query and any path in the saved
        // base are ignored. For example, /api/a?x=1 with a saved base pointing at a local server
        // goes to that server as /api/a?x=1.
        return request.url().newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();
    }
}
