/*
 * Builds four period page URLs by appending fixed paths to BbUrl.getHost(). The static finals are
 * computed once at class load, so later host changes do not reach them.
 */
package com.lorretix.apps.pregnancy.period2;

import com.albetra.ui.router.BbUrl;

public final class PeriodUrls {
  public static final String periodCountUrl = getHost() + "/period/periodcount.html";
  public static final String loveUrl = getHost() + "/period/love.html";
  public static final String baidaiUrl = getHost() + "/period/baidai.html";
  public static final String tiwenUrl = getHost() + "/period/tiwen.html";

  public static String getHost() {
    return BbUrl.getHost();
  }
}
