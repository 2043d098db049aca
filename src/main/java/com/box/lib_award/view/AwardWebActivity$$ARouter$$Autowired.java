/*
 * Fills AwardWebActivity's fields from its launching intent when ARouter's inject is called with
 * the activity, so the intent must already be present, as it is in onCreate. String fields are
 * read from the extras bundle, and int fields use getIntExtra with the field's current value as
 * the default.
 */
package com.box.lib_award.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "mAwardUrl", "mPageName", "flagForm", "qrParameter", "ptype" and "atype" extras into the
 * activity's fields (an absent extra keeps the field's value).
 */
public class AwardWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AwardWebActivity substitute = (AwardWebActivity)target;
    substitute.mAwardUrl = substitute.getIntent().getExtras() == null ? substitute.mAwardUrl : substitute.getIntent().getExtras().getString("mAwardUrl", substitute.mAwardUrl);
    substitute.mPageName = substitute.getIntent().getExtras() == null ? substitute.mPageName : substitute.getIntent().getExtras().getString("mPageName", substitute.mPageName);
    substitute.flagForm = substitute.getIntent().getExtras() == null ? substitute.flagForm : substitute.getIntent().getExtras().getString("flagForm", substitute.flagForm);
    // The "qrParameter" extra fills the mQRParameter field, so the key differs from the field
    // name.
    substitute.mQRParameter = substitute.getIntent().getExtras() == null ? substitute.mQRParameter : substitute.getIntent().getExtras().getString("qrParameter", substitute.mQRParameter);
    // getIntExtra needs no bundle check, because with no extras it returns the default.
    substitute.ptype = substitute.getIntent().getIntExtra("ptype", substitute.ptype);
    substitute.atype = substitute.getIntent().getIntExtra("atype", substitute.atype);
  }
}
