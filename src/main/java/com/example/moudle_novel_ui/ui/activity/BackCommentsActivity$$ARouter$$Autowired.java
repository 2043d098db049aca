/*
 * Copies the launch intent's extras into a BackCommentsActivity when ARouter injects it. The
 * "mBookId" string goes into mBookId, and the "comment" parcelable goes into item.
 */
package com.example.moudle_novel_ui.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_db_moudle.bean.CommentsResponse;

public class BackCommentsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BackCommentsActivity substitute = (BackCommentsActivity)target;
    // The current mBookId stays when the intent has no extras bundle or the key is absent.
    substitute.mBookId = substitute.getIntent().getExtras() == null ? substitute.mBookId : substitute.getIntent().getExtras().getString("mBookId", substitute.mBookId);
    // If the "comment" extra is missing this sets item to null; onCreate later swaps a null item
    // for an empty bean.
    substitute.item = (CommentsResponse.ListBean) substitute.getIntent().getParcelableExtra("comment");
  }
}
