/*
 * Share service registered with ARouter under /app/share; init stores the context that doShare
 * later hands to ShareLogin along with the title, content, link and image.
 */
package com.albetra.baby.share;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.albetra.ui.biz.web.service.ShareService;

@Route(path = "/app/share")
public class ShareServiceImpl implements ShareService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String doShare(final String shareTitle, final String shareContent, final String shareUrl, final String shareImage) {
        ShareLogin.INSTANCE.share(context,shareTitle,shareContent,shareUrl,shareImage);
        return "";
    }
}
