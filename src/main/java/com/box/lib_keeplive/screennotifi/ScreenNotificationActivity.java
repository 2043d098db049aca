/*
 * Shows a dialog-style popup built from the extras ScreenNotification puts in its launch intent: a
 * title and an image loaded with Glide. The window is centred, sized to 95% of the display width,
 * and ignores outside touches. While alive, it is registered in ActivityStack under the key
 * ScreenNotification looks up, so a newer popup can close it. The show button reports an event and
 * broadcasts the same data to the class named by Constants.NotifPath. The cancel button reports
 * and closes, and the popup also finishes whenever it is paused.
 */
package com.box.lib_keeplive.screennotifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.lib_apidata.Constants;
import com.box.lib_common.base.BaseActivity;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.listener.ClickListenerWrapper;
import com.box.lib_common.report.ClickReport;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_common.utils.ActivityStack;
import com.box.lib_keeplive.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ScreenNotificationActivity extends BaseActivity {

    private ImageView mContentIcon;

    private TextView mContent;

    private TextView mShow;

    private TextView mCancel;

    private String atype;

    private String order;

    private String title;

    private String img;

    private String url;

    private String ptype;

    private String sourceId;

    private String tid;

    /**
     * Read with a default of 0 when the extra is missing; ScreenNotification always sets it to
     * Constants.PUSH_FROM_FULLSCREEN.
     */
    private int pushFrom;

    /**
     * One-shot guard so repeated taps before finish takes effect send the broadcast and reports
     * only once.
     */
    private boolean isClick = false;

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    protected void onRxEvent(AdRxEvent event) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under the literal key ScreenNotification searches for; onDestroy removes the
        // entry again.
        ActivityStack.getInstance().addActivity("ScreenNotificationActivity", this);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_screen_notification);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a display 1080 px wide gives a window width of (int)(1080 * 0.95) = 1026
        // px.
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // Outside taps do not dismiss the popup; only the buttons or a pause close it.
        setFinishOnTouchOutside(false);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as pressing home or another activity coming in front, finishes the
        // popup, so it never comes back on resume.
        finish();
    }

    private void onCancelClick(View view) {
        //统计
        ReportHelper.Event reportEvent = ReportHelper.newEvent();
        reportEvent.setName("all_screen_notification");
        reportEvent.putParam("cancel", sourceId);
        reportEvent.send();

        new ClickReport.ReportBuilder()
                .setContext(view.getContext())
                .report("screen_noti_cancel");
        finish();
    }

    private void onShowClick(View view) {
        if (isClick) {
            return;
        }

        isClick = true;

        //统计
        ReportHelper.Event reportEvent = ReportHelper.newEvent();
        reportEvent.setName("all_screen_notification");
        reportEvent.putParam("show", sourceId);
        reportEvent.send();

        new ClickReport.ReportBuilder()
                .setContext(view.getContext())
                .report("screen_noti_show");

        // The intent is null when the class in Constants.NotifPath cannot be loaded. Then nothing
        // is sent, but the popup still closes and the reports are already sent.
        Intent intent = getPushIntent(view.getContext());
        if (intent != null) {
            sendBroadcast(intent);
        }
        finish();
    }

    private Intent getPushIntent(Context context) {
        try {
            // The target class is loaded by name at run time; ClassNotFoundException is caught and
            // turned into a null result.
            Class cls =  Class.forName(Constants.NotifPath);
            Intent intent = new Intent(context,cls);
            intent.putExtra("atype", atype);
            intent.putExtra("title", title);
            intent.putExtra("order", order);
            intent.putExtra("img", img);
            intent.putExtra("sourceId", sourceId);
            // The route received under the extra "sroute" is forwarded under the same key.
            intent.putExtra("sroute", url);
            intent.putExtra("tid", tid);
            intent.putExtra("pushFrom", pushFrom);
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initView() {
        mContentIcon = findViewById(R.id.content_icon);
        mContent = findViewById(R.id.content);
        mShow = findViewById(R.id.view);
        mCancel = findViewById(R.id.cancel);

        atype = getIntent().getStringExtra("atype");
        tid = getIntent().getStringExtra("tid");
        title = getIntent().getStringExtra("title");
        order = getIntent().getStringExtra("order");
        img = getIntent().getStringExtra("img");
        ptype = getIntent().getStringExtra("ptype");
        url = getIntent().getStringExtra("sroute");
        sourceId = getIntent().getStringExtra("sourceId");
        pushFrom = getIntent().getIntExtra("pushFrom", 0);

        mContent.setText(title);

        // Glide.with(this) ties the image load to this activity's lifecycle, so the request stops
        // when the popup finishes.
        RequestBuilder<Bitmap> glideRequest = Glide.with(this).asBitmap();
        glideRequest.load(img);
        glideRequest.into(mContentIcon);

        mCancel.setOnClickListener(view -> {
            onCancelClick(view);
        });

        mShow.setOnClickListener(new ClickListenerWrapper(view -> {
            onShowClick(view);
        }));
    }

}
