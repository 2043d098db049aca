/*
 * Splash screen: it goes straight to the main screen, or, when a cached start image exists on
 * disk, shows that image with a 3-second skip countdown. The countdown callback, a tap on the
 * image and the skip button all end in initStart. An AtomicBoolean lets initStart run only once,
 * so the main screen is launched a single time. initStart copies up to four extras from the
 * launching intent to the main screen as strings and then finishes the splash.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.bumptech.glide.Glide;
import com.example.app_sdk.R;
import com.example.lib_common_base.util.screen.ScreenUtils;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.lib_novel_sdk.view.cache.FileUtils;
import com.example.moudle_novel_ui.MyMainActivity;
import com.example.moudle_novel_ui.utils.BannerUtils;
import com.example.moudle_novel_ui.utils.SkipCountDownTimer;

import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/app/activity/startactivity")
public class MyStartActivity extends AppCompatActivity {


    private Activity mActivity;
    private ImageView iv_start;
    private TextView tv_start;
    private long clickTime;


    /**
     * Set by the first initStart call so that later triggers from the timer, the image or the skip
     * button return at once.
     */
    private AtomicBoolean isStarted = new AtomicBoolean(false);
    /**
     * Fires when the countdown is nearly done and moves on to the main screen as if the user had
     * skipped.
     */
    SkipCountDownTimer.SkipCallback resultCallback = new SkipCountDownTimer.SkipCallback() {
        @Override
        public void onNearlyFinish() {
            initStart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate and setContentView, or the
        // request is rejected.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        mActivity = this;
        ScreenUtils.hideStatusBar(this);//隐藏状态栏
        startBg();

        delayFbInitialization();

    }

    private void startBg() {
        // The start image entry is cached under "sp_start_img", and its remark holds the local
        // path of the image file.
        ItemsContainerBean.ItemsBean item = HomeBookCache.getInstance().getItemsBean("sp_start_img");

        // A missing entry or a missing file skips the splash image, so no content view is set and
        // the main screen opens at once.
        if (item == null || !FileUtils.pathExists(item.getRemark())) {
            initStart();
        } else {
            setContentView(R.layout.activity_my_start);
            iv_start = findViewById(R.id.iv_start);
            tv_start = findViewById(R.id.tv_start);

            Glide.with(iv_start).load(item.getRemark()).into(iv_start);

            iv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled first so that a second tap cannot navigate twice. The main screen
                    // is started before BannerUtils.jumpTo handles the tapped item.
                    iv_start.setClickable(false);
                    initStart();
                    BannerUtils.jumpTo(item, mActivity);
                }
            });

            // The skip label starts out not clickable. The countdown runs for 3 seconds and
            // reports through resultCallback.
            tv_start.setClickable(false);
            SkipCountDownTimer timer = new SkipCountDownTimer(tv_start, 3L, resultCallback);
            tv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_start.setClickable(false);
                    // The timer is cancelled before the debounce check, so even a throttled tap
                    // stops the countdown callback.
                    timer.cancel();
                    if ((System.currentTimeMillis() - clickTime) < 900) {
                        return;
                    }

                    initStart();
                    clickTime = System.currentTimeMillis();
                }
            });
            timer.start();
        }
    }

    private void initStart() {
        if (isStarted.get()) {
            return;
        }
        isStarted.set(true);

        // Extra debug logging of every launch extra runs only for an appId ending in ".111".
        if (AppConfig.appId.endsWith(".111")) {
            if (getIntent().getExtras() != null) {
                for (String key : getIntent().getExtras().keySet()) {
                    LogUtils.debug("initDeepLink_splash", key + "----" + getIntent().getExtras().get(key));
                }
            } else {
                LogUtils.debug("initDeepLink_splash", "getIntent().getExtras() is null" + getIntent().getData());
            }
        }
        Intent intent = getMainIntent();
        // Each extra is forwarded as a string, so a bookId sent as the int 42 reaches the main
        // screen as "42".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().keySet().contains("title")) {
                intent.putExtra("title", String.valueOf(getIntent().getExtras().get("title")));
            }
            if (getIntent().getExtras().keySet().contains("bookId")) {
                intent.putExtra("bookId", String.valueOf(getIntent().getExtras().get("bookId")));
            }
            if (getIntent().getExtras().keySet().contains("chapterIndex")) {
                intent.putExtra("chapterIndex", String.valueOf(getIntent().getExtras().get("chapterIndex")));
            }
            if (getIntent().getExtras().keySet().contains("picture")) {
                intent.putExtra("picture", String.valueOf(getIntent().getExtras().get("picture")));
            }
        }

        startActivity(intent);
        // Finishing removes the splash, so Back from the main screen does not return here.
        finish();
    }

    /**
     * Protected so that a subclass can choose a different target screen for initStart.
     */
    protected Intent getMainIntent() {
        return new Intent(this, MyMainActivity.class);
    }


    public void delayFbInitialization() {
    }

}
