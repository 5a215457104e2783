/*
 * An OkHttp interceptor that rewrites the outgoing request's cache control when the device is
 * offline and otherwise passes the request on untouched.
 */
package com.albetra.request.interceptor;

import android.content.Context;

import com.albetra.ui.utils.NetWorkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, asks only for a cached reply instead of trying the server.
 */
public class CacheInterceptor implements Interceptor {

    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (context != null && !NetWorkUtil.hasNetwork(context)) {
            // FORCE_CACHE makes OkHttp answer from the cache only; with nothing cached, it returns
            // a 504 reply instead of reaching the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
