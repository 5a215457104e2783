/*
 * Starts activities through explicit intents, adding an optional string under EXTRA_DATA and an
 * optional Parcelable under EXTRA_PARCELABLE. The shorter gotoPage overloads pass null for the
 * missing values and delegate to the four-argument version. The web and video helpers call that
 * same method with WebViewActivity or VideoActivity and place the URL in EXTRA_DATA.
 * gotoWebDefault works differently: it hands the parsed URI to whichever app handles ACTION_VIEW.
 */
package com.albetra.ui.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.albetra.ui.biz.video.VideoActivity;
import com.albetra.ui.biz.web.WebOption;
import com.albetra.ui.biz.web.WebViewActivity;

import java.util.HashMap;

public class Router {
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_PARCELABLE = "parcelable";

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_ACTION = "action";

    public static void gotoPage(Context context, Class<?> cls, String data) {
        gotoPage(context, cls, data, null);
    }

    /**
     * Null data or parcelable leaves that extra out of the intent entirely.
     */
    public static void gotoPage(Context context, Class<?> cls, String data, Parcelable parcelable) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (!(context instanceof Activity)) {//Application的环境要加这个flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (data != null) {
            intent.putExtra(EXTRA_DATA, data);
        }
        if (parcelable != null) {
            intent.putExtra(EXTRA_PARCELABLE, parcelable);
        }
        context.startActivity(intent);
    }

    public static void gotoPage(Context context, Class<?> cls) {
        gotoPage(context, cls, null, null);
    }

    public static void gotoWebDefault(Context mContext, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    public static void gotoWeb(Context context, String url) {
        gotoPage(context, WebViewActivity.class, url);
    }

    public static void gotoWeb(Context context, String url, WebOption option) {
        gotoPage(context, WebViewActivity.class, url, option);
    }

    /**
     * Each entry is written as key=value, with the value passed through String.valueOf and then
     * Uri.encode, so a null value becomes the text null. The block is then appended after ? or,
     * when the URL already has a query, after &. For example, a.html with {id=5} becomes
     * a.html?id=5&. Entry order follows HashMap iteration order, and params must not be null
     * because keySet is called on it.
     */
    public static void gotoWeb(Context context, String url, HashMap<String, Object> params) {
        StringBuilder paramsBuilder = new StringBuilder();
        for (String key : params.keySet()) {
            paramsBuilder.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key))))
                    .append("&");
        }
        if (url.contains("?")) {
            url += "&" + paramsBuilder;
        } else {
            url += "?" + paramsBuilder;
        }

        gotoWeb(context, url);
    }

    public static void gotoVideo(Context context, String videoUrl) {
        gotoPage(context, VideoActivity.class, videoUrl);
    }
}
