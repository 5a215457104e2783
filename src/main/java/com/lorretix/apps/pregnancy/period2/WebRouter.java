/*
 * Returns an ARouter Postcard for the "/bb_common/web" route, carrying the URL under "data". The
 * caller navigates with it.
 */
package com.lorretix.apps.pregnancy.period2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class WebRouter {
  /**
   * 网页
   *
   * @param url 要打开的网址
   */
  public static Postcard buildWebPage(String url) {
    return ARouter.getInstance().build("/bb_common/web").withString("data", url);
  }
}
