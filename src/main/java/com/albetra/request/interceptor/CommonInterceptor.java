/*
 * An OkHttp interceptor that rebuilds each request URL with the shared common parameters appended,
 * then passes it down the chain.
 */
package com.albetra.request.interceptor;

import com.albetra.request.param.ApiCommonParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common params (device, app version, uid, token, ...) to the query of every request.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : new HashMap<>(ApiCommonParams.getParam()).entrySet()) {
            // Null values are skipped, and a key already in the query wins: with ?uid=5 in the URL
            // and uid 7 in the params, the request keeps uid=5.
            if (entry.getValue() != null && request.url().queryParameter(entry.getKey()) == null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
