/*
 * Copies the "mBookId" string extra from a BookDetailsActivity's launch intent into its mBookId
 * field. The activity triggers this through ARouter's inject call.
 */
package com.example.moudle_novel_ui.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookDetailsActivity substitute = (BookDetailsActivity)target;
    // With no extras, or no "mBookId" key, the field keeps its current value instead of becoming
    // null.
    substitute.mBookId = substitute.getIntent().getExtras() == null ? substitute.mBookId : substitute.getIntent().getExtras().getString("mBookId", substitute.mBookId);
  }
}
