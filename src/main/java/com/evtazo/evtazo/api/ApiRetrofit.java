package com.evtazo.evtazo.api;

import android.os.Handler;
import android.os.Looper;

import com.evtazo.evtazo.config.Constant;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit singleton for the app's backend. The base URL is Constant.BASE_URL unless the system
 * property "evtazo.baseUrl" names another one (read on every getApiService call, so a changed
 * property gives a new ApiServer). Scalars comes before Gson so String replies are read raw.
 */
public class ApiRetrofit {
    private static ApiRetrofit instance;

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build();
    private ApiServer apiServer;
    private String apiBaseUrl;

    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) instance = new ApiRetrofit();
        return instance;
    }

    /** The backend base URL, ending with "/". */
    public String getBaseUrl() {
        return System.getProperty("evtazo.baseUrl", Constant.BASE_URL);
    }

    public OkHttpClient getClient() {
        return client;
    }

    public synchronized ApiServer getApiService() {
        String baseUrl = getBaseUrl();
        if (apiServer == null || !baseUrl.equals(apiBaseUrl)) {
            apiServer = build(baseUrl).create(ApiServer.class);
            apiBaseUrl = baseUrl;
        }
        return apiServer;
    }

    /**
     * A Retrofit on another host (the AMap REST API). When "evtazo.baseUrl" is set, the request
     * goes to the root of that local server instead.
     */
    public Retrofit getRetrofit(String baseUrl) {
        String local = System.getProperty("evtazo.baseUrl");
        if (local != null && !local.isEmpty()) baseUrl = HttpUrl.get(local).resolve("/").toString();
        return build(baseUrl);
    }

    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Call<> callbacks on the main thread, as Retrofit does by itself only on Dalvik
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
