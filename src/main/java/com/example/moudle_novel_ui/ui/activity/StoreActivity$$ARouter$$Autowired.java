/*
 * Copies the launching intent's "buyBook" boolean extra into StoreActivity.buyBook when ARouter
 * injects the activity, keeping the field's current value if the extra is absent; it also fetches
 * ARouter's serialization service.
 */
package com.example.moudle_novel_ui.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreActivity substitute = (StoreActivity)target;
    substitute.buyBook = substitute.getIntent().getBooleanExtra("buyBook", substitute.buyBook);
  }
}
