/*
 * Base screen that registers with the default EventBus in onCreate when the subclass opts in
 * through isSupportRxBus, and unregisters in onDestroy.
 */
package com.example.lib_common_moudle.baseui.ui;

import android.os.Bundle;

import com.example.lib_common_base.ui.BaseActivity;
import com.example.lib_common_moudle.params.Payload;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MyBaseActivity extends BaseActivity {
  protected abstract boolean isSupportRxBus();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (isSupportRxBus() && !EventBus.getDefault().isRegistered(this)) {// 注册EventBus
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onRxEvent(Payload payload) {
  }
}
