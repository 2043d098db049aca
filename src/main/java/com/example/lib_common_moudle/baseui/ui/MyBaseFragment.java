/*
 * Base fragment that registers with the default EventBus when its view is created, if
 * isSupportRxBus allows it. It unregisters only when the fragment itself is destroyed, so it keeps
 * receiving events while its view is torn down and rebuilt.
 */
package com.example.lib_common_moudle.baseui.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.lib_common_base.ui.BaseFragment;
import com.example.lib_common_moudle.params.Payload;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MyBaseFragment extends BaseFragment {
  protected abstract boolean isSupportRxBus();

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The view can be created again for the same fragment instance; the isRegistered check stops a
    // second register call.
    if (isSupportRxBus() && !EventBus.getDefault().isRegistered(this)) {// 注册EventBus
      EventBus.getDefault().register(this);
    }
    super.onViewCreated(view, savedInstanceState);
  }

  @Subscribe
  public void onRxEvent(Payload payload) {
  }
}
