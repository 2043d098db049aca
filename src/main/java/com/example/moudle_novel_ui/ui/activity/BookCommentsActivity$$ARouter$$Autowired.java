/*
 * Copies the mBookId, chapterId and chapterTitle string extras from a BookCommentsActivity's
 * launching intent into its fields. When the intent has no extras bundle, or a key is absent, the
 * field keeps the value it already had, so field initialisers act as defaults.
 */
package com.example.moudle_novel_ui.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookCommentsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookCommentsActivity substitute = (BookCommentsActivity)target;
    // The null check on getExtras() comes first, so a missing bundle never throws; each field
    // repeats this check on its own.
    substitute.mBookId = substitute.getIntent().getExtras() == null ? substitute.mBookId : substitute.getIntent().getExtras().getString("mBookId", substitute.mBookId);
    substitute.chapterId = substitute.getIntent().getExtras() == null ? substitute.chapterId : substitute.getIntent().getExtras().getString("chapterId", substitute.chapterId);
    substitute.chapterTitle = substitute.getIntent().getExtras() == null ? substitute.chapterTitle : substitute.getIntent().getExtras().getString("chapterTitle", substitute.chapterTitle);
  }
}
