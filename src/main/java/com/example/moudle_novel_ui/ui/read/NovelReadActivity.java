/*
 * Extends the shared reader with this app's rewarded video and lock panel. AdManager checks
 * readiness and shows the video for place VIDEO_AD. An RxBus subscription turns a matching
 * video-close event into addVoucherRequest. drawableLock fills view_read_lock with a panel showing
 * the chapter price and the wallet balance, with buttons to unlock or recharge.
 */
package com.example.moudle_novel_ui.ui.read;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.rxbus.RxEventSubscriber;
import com.box.lib_mkit_advertise.AdManager;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_db_moudle.bean.StatsBean;
import com.example.lib_db_moudle.bean.TxtChapter;
import com.example.lib_novel_sdk.cache.HomeBookCache;

import rx.Subscription;

/**
 * The app's reader: a locked chapter shows its price with unlock (optionally for the next chapters
 * too) and recharge; the voucher prompt and its rewarded video go through AdManager.
 */
@Route(path = "/libsdk/activity/readactivity")
public class NovelReadActivity extends MyCommonReadActivity {
    /** The reader's rewarded-video ad place. */
    private static final int VIDEO_AD = 177;
    /**
     * Held so onDestroy can unsubscribe; otherwise the bus would keep calling into a destroyed
     * activity.
     */
    private Subscription adClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed after super.onCreate, so the inherited setup is done before any event can
        // arrive.
        adClose = RxBus.getDefault().toObservable(AdRxEvent.class).subscribe(new RxEventSubscriber<AdRxEvent>() {
            @Override
            protected void onEvent(AdRxEvent event) {
                // AdManager.currentAdPosition is shared by every ad place, so checking it keeps
                // another screen's video close from earning vouchers here. Only Boolean.TRUE data
                // counts; null or false gives nothing.
                if ("Rx_VIDEO_AD_CLOSE".equals(event.getAction()) && AdManager.currentAdPosition == VIDEO_AD
                        && Boolean.TRUE.equals(event.getData())) {
                    addVoucherRequest();
                }
            }
        });
    }

    @Override
    protected boolean isPreVideo() {
        // Asks about the same place that showAdMob shows, so a ready answer matches the ad that
        // will play.
        return AdManager.isAdReady(VIDEO_AD);
    }

    @Override
    protected void showAdMob() {
        AdManager.showAd(null, mActivity, VIDEO_AD, 0);
    }

    @Override
    protected void drawableLock(Canvas canvas, int pos, TxtChapter txtChapter, int visibleWidth, int bottomRegionHeight, int topRegionHeight) {
        // Inflated without attaching; addView below is where the panel joins view_read_lock, and
        // the parent is passed only for layout params.
        View panel = LayoutInflater.from(this).inflate(R.layout.view_read_lock_panel, view_read_lock, false);
        StatsBean wallet = HomeBookCache.getInstance().getWallet();
        // With no cached wallet the balance reads 0, so the panel still draws before the wallet
        // has loaded.
        int balance = wallet == null ? 0 : NumberUtils.parseInt(wallet.getBalance());
        ((TextView) panel.findViewById(R.id.read_lock_price)).setText("Unlock this chapter for " + txtChapter.getCost()
                + " coins (balance: " + balance + " coins)");
        CheckBox auto = panel.findViewById(R.id.read_lock_auto);
        // The balance is the one read when the panel was drawn, but the checkbox is read at click
        // time, so the reader's last choice counts.
        panel.findViewById(R.id.read_lock_unlock).setOnClickListener(v -> buyChapter(txtChapter, pos, balance, auto.isChecked()));
        panel.findViewById(R.id.read_lock_recharge).setOnClickListener(v -> doClickEvent(8));
        view_read_lock.addView(panel);
        view_read_lock.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        adClose.unsubscribe();
        super.onDestroy();
    }
}
