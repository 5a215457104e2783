package com.albetra.ui.biz.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.albetra.ui.biz.web.service.ShareService;

/**
 * Generated for ARouter's inject call. shareService must stay non-private because it is assigned
 * directly here.
 */
public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    
    WebViewActivity substitute = (WebViewActivity)target;
    // Looked up by interface through ARouter's service navigation.
    substitute.shareService = ARouter.getInstance().navigation(ShareService.class);
  }
}
