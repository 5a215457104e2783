/*
 * Hosts a WebViewFragment that loads the address from the "data" extra. Each page title the web
 * content reports is shown in the middle of the title bar and kept for sharing. The right-side
 * share button passes the latest title and the address to a ShareService that ARouter injects. An
 * optional parcelable WebOption extra can hide the title bar.
 */
package com.albetra.ui.biz.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorretix.baf.util.toast.ToastUtil;
import com.albetra.ui.R;
import com.albetra.ui.base.BaseActivity;
import com.albetra.ui.biz.web.service.ShareService;

@Route(path = "/bb_common/web")
public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";

    private String mUrl = "";
    private String mTitle = "";

    @Autowired
    ShareService shareService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject fills the @Autowired shareService field, which the share button's click handler
        // needs.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("data");
        WebOption webOption = intent.getParcelableExtra("parcelable");
        if(webOption!=null && !webOption.getShowTitleBar()){
            hideTitleBar();
        }
        // An empty address only shows a toast. Unlike VideoActivity, this screen stays open and
        // the fragment is still given the value.
        if(TextUtils.isEmpty(mUrl)){
            ToastUtil.show(this , "url不能为空");
        }

        WebViewFragment fragment = new WebViewFragment();
        fragment.setUrl(mUrl);
        fragment.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Kept for the share action. It stays "" until the first title arrives.
                mTitle = title;
                setTextMid(title);
            }
        });
        // commitNow attaches the fragment synchronously, before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();

        setTextRight("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareService.doShare(mTitle, mTitle, mUrl, null);
            }
        });

    }

    @Override
    public CharSequence setTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.bb_activity_container;
    }
}
