/*
 * Shows a WebView inside a full-screen fragment. setUrl(String) stores the address in the
 * arguments bundle before the fragment is added. onViewCreated then calls setUrl(), which reads
 * the address back, configures the settings and starts loading. Links load in the same WebView,
 * and a failed main-frame load switches to a bundled 404 page. The WebView's pause, resume, timers
 * and destroy follow the fragment's lifecycle.
 */
package com.albetra.ui.biz.web;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albetra.ui.R;
import com.albetra.ui.base.BaseFullFragment;
import com.albetra.ui.utils.NetWorkUtil;

public class WebViewFragment extends BaseFullFragment {
    private WebView mWebView;
    private String mUrl = "";
    /**
     * Read only in setUrl(), so it takes effect only when it is set before the view is created.
     */
    private WebChromeClient webChromeClient;

    /**
     * Keeping the address in the arguments lets it survive the fragment being recreated. This call
     * must happen before the fragment is added, which is how WebViewActivity uses it.
     */
    public void setUrl(String url){
        Bundle args = new Bundle();
        args.putString("data", url);
        setArguments(args);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = view.findViewById(R.id.webview);
        // Called here because setUrl() needs mWebView, which exists only once the layout is
        // inflated.
        setUrl();
    }



    @Override
    public int getLayoutIdReal() {
        return R.layout.bb_fg_webview;
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not only this one, and resumeTimers in onResume undoes it.
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        // From this point on, getWebView returns null.
        mWebView = null;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Reads the url, configures settings, then loads only if a network is available. Otherwise it
     * shows the net-error view, whose button retries once a network is present.
     */
    public void setUrl(){
        if(getArguments()!=null){
            mUrl = getArguments().getString("data");
        }

        WebSettings mWebSettings = mWebView.getSettings();
        // LOAD_DEFAULT uses the cache according to the normal HTTP cache headers.
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setLoadsImagesAutomatically(true);
        // With a wide viewport, the WebView honors the width given in the page's viewport meta
        // tag.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links that the page opens load in this same WebView instead of being handed to
                // another app.
                view.loadUrl(request.getUrl().toString());
                // Handled here: the WebView must not load the same link a second time.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //6.0以下执行
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
                // Loading about:blank first clears the failed page's content before the 404 asset
                // loads.
                view.loadUrl("about:blank");
                setErrorPage(view);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //6.0以上执行
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                    setErrorPage(view);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This also fires for about:blank and for the 404 page, since both finish loading.
                hideLoading();
            }
        });

        // With no client set, page titles never reach WebViewActivity.
        if(webChromeClient!=null){
            mWebView.setWebChromeClient(webChromeClient);
        }

        if (NetWorkUtil.hasNetwork(mContext)) {
            showLoading();
            mWebView.loadUrl(mUrl);
        } else {
            // The net-error state keeps the tip's button, which retries.
            showNetError();
            getTipView().setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With still no network, a tap does nothing and the error view stays.
                    if (NetWorkUtil.hasNetwork(mContext)) {
                        getView().findViewById(R.id.base_rl_content).setVisibility(View.VISIBLE);
                        showLoading();
                        mWebView.loadUrl(mUrl);
                    }
                }
            });
        }
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    private void setErrorPage(WebView webView){
        // This page comes from the app's assets, so it loads without a network.
        webView.loadUrl("file:///android_asset/android-404.html");
    }

}
