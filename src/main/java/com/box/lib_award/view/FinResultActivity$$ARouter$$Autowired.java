/*
 * Fills FinResultActivity's fields from its launch intent through ARouter's ISyringe hook: inject
 * casts the given object to the activity and reads its intent.
 */
package com.box.lib_award.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "isQualified" and "financeurl" extras into the activity's fields (an absent extra keeps
 * the field's value).
 */
public class FinResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinResultActivity substitute = (FinResultActivity)target;
    substitute.isQualify = substitute.getIntent().getBooleanExtra("isQualified", substitute.isQualify);
    // getExtras() is null for an intent with no extras, so the field then keeps its value.
    // Bundle.getString with a default also keeps it when only "financeurl" is missing.
    substitute.mFinUrl = substitute.getIntent().getExtras() == null ? substitute.mFinUrl : substitute.getIntent().getExtras().getString("financeurl", substitute.mFinUrl);
  }
}
