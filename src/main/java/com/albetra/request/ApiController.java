/*
 * Holds one shared Retrofit instance and turns API interfaces such as HomeApi into callable
 * services. init stores the application context and can add common parameters through
 * ApiCommonParams. create lazily builds Retrofit against BbUrl.getHost(), with Gson conversion and
 * an OkHttp client that carries the timeouts and two interceptors. init should run before the
 * first create, because CacheInterceptor receives mContext only when the client is built.
 */
package com.albetra.request;

import android.content.Context;

import com.albetra.request.interceptor.CacheInterceptor;
import com.albetra.request.interceptor.CommonInterceptor;
import com.albetra.request.param.ApiCommonParams;
import com.albetra.ui.router.BbUrl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiController {
    // connect timeout
    public static final int DEFAULT_CONNECT_TIMEOUT = 30 * 1000;
    // read timeout
    public static final int DEFAULT_READ_TIMEOUT = 60 * 1000;
    // write timeout
    public static final int DEFAULT_WRITE_TIMEOUT = 60 * 1000;

    public static Context mContext;

    private static ApiController instance;

    public static ApiController getInstance(){
        if (instance == null){
            instance = new ApiController();
        }
        return instance;
    }

    public static void init(Context ctx){
        mContext = ctx.getApplicationContext();
    }

    public static void init(Context ctx, Map<String, String> params){
        mContext = ctx.getApplicationContext();
        ApiCommonParams.appendCommonParams(params);
    }

    public static void appendParam(Map<String, String> params){
        ApiCommonParams.appendCommonParams(params);
    }

    private Retrofit retrofit;

    private synchronized Retrofit getRetrofit() {
        // Built only once, so a later init does not reach the context already given to
        // CacheInterceptor.
        if (retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(BbUrl.getHost())
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private OkHttpClient getHttpClient(){
        // Timeouts are in milliseconds: 30 s to connect and 60 s each to read and write;
        // CommonInterceptor runs before CacheInterceptor on every request.
        return new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT,TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT,TimeUnit.MILLISECONDS)
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new CacheInterceptor(mContext))
                .build();
    }

    public <T> T create(Class<T> apiClass){
        return getRetrofit().create(apiClass);
    }
}
