/*
 * Fills the pushData field of SplashActivity from the launching intent. It fetches the router's
 * SerializationService and, if one is registered, parses the "pushData" string extra into a
 * PushData; with no service it only logs an error and leaves the field as it was.
 */
package com.box.module_ganhocasual3.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_common.entity.PushData;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SplashActivity substitute = (SplashActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures PushData as a full Type, which parseObject
      // uses to know what object to build from the extra's string.
      substitute.pushData = (PushData) serializationService.parseObject(substitute.getIntent().getStringExtra("pushData"), new TypeWrapper<PushData>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'pushData' in class 'SplashActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
