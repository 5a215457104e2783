/*
 * Serves as the logger that an OkHttp logging interceptor passes each message to, and log does
 * nothing with that message.
 */
package com.albetra.request.interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger{

    @Override
    public void log(String message) {
    }
}
