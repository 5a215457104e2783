/*
 * ARouter provider contract that shares a title, description, link and image URL, returning a
 * string.
 */
package com.albetra.ui.biz.web.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ShareService extends IProvider {
    String doShare(String title, String desc, String link, String imageUrl);
}
