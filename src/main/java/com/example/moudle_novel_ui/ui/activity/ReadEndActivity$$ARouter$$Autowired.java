/*
 * Copies intent extras into a ReadEndActivity's routed fields when ARouter injects it; a missing
 * extra leaves the field's initial value in place, because each current value is passed as the
 * default.
 */
package com.example.moudle_novel_ui.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReadEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadEndActivity substitute = (ReadEndActivity)target;
    // getExtras() returns null for an intent without extras, so the strings are checked first;
    // getIntExtra needs no such check.
    substitute.mBookId = substitute.getIntent().getExtras() == null ? substitute.mBookId : substitute.getIntent().getExtras().getString("mBookId", substitute.mBookId);
    substitute.category = substitute.getIntent().getExtras() == null ? substitute.category : substitute.getIntent().getExtras().getString("category", substitute.category);
    substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
    substitute.comments = substitute.getIntent().getIntExtra("comments", substitute.comments);
  }
}
