/*
 * Copies the "url" and "title" intent extras into a HomeDetailsActivity. Each field keeps its
 * current value when the intent has no extras or lacks that key.
 */
package com.example.moudle_novel_ui.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeDetailsActivity substitute = (HomeDetailsActivity)target;
    // getExtras() is checked before each read, so an intent with no extras leaves the field
    // unchanged instead of throwing.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
