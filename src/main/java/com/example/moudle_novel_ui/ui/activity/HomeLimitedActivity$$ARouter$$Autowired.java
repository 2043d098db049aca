/*
 * Fills a HomeLimitedActivity's mUrl, mTitle and endTime from its launch intent. Each field stays
 * as it was when its value is not supplied.
 */
package com.example.moudle_novel_ui.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeLimitedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeLimitedActivity substitute = (HomeLimitedActivity)target;
    substitute.mUrl = substitute.getIntent().getExtras() == null ? substitute.mUrl : substitute.getIntent().getExtras().getString("url", substitute.mUrl);
    substitute.mTitle = substitute.getIntent().getExtras() == null ? substitute.mTitle : substitute.getIntent().getExtras().getString("title", substitute.mTitle);
    // getLongExtra is called directly on the intent, so a missing endTime keeps the field's
    // current value, 0 unless already set.
    substitute.endTime = substitute.getIntent().getLongExtra("endTime", substitute.endTime);
  }
}
