/*
 * String constants holding path-style route keys for a common dialog, video page, web page and app
 * share screen.
 */
package com.albetra.ui.router;

/**
 * desc: 路由跳转 key
 */
public class RouterKey {

    public static final String COMMON_DIALOG = "/bb_common/dialog";
    public static final String COMMON_VIDEO = "/bb_common/video";
    public static final String COMMON_WEB = "/bb_common/web";
    public static final String APP_SHARE = "/app/share";
}
