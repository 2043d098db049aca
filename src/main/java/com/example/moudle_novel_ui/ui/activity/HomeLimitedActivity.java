/*
 * Shows the same paged book list as HomeDetailsActivity in a layout that also holds a day, hour,
 * minute and second countdown. The route's url and title arrive in mUrl and mTitle. initData
 * copies them into the inherited url and title before the parent's initData runs, so the inherited
 * request code reads them from there. onCreate then starts a timer for the seconds left until
 * endTime, and onDestroy cancels it.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.moudle_novel_ui.ui.adapter.HomeDetailsAdapter;
import com.example.moudle_novel_ui.utils.SplitDigitCountDownTimer;

@Route(path = "/novel/activity/homelimitedactivity")
public class HomeLimitedActivity extends HomeDetailsActivity {

    @BindView(R.id.tv_day_left)
    TextView tv_day_left;
    @BindView(R.id.tv_day_right)
    TextView tv_day_right;
    @BindView(R.id.tv_hour_left)
    TextView tv_hour_left;
    @BindView(R.id.tv_hour_right)
    TextView tv_hour_right;
    @BindView(R.id.tv_minute_left)
    TextView tv_minute_left;
    @BindView(R.id.tv_minute_right)
    TextView tv_minute_right;
    @BindView(R.id.tv_seconds_left)
    TextView tv_seconds_left;
    @BindView(R.id.tv_seconds_right)
    TextView tv_seconds_right;

    @Autowired(name = "url")
    public String mUrl;
    @Autowired(name = "title")
    public String mTitle;
    @Autowired(name = "endTime")
    public long endTime;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_home_limited;
    }

    /**
     * Overrides the hook that the parent's initView calls, so this adapter is the one set on the
     * RecyclerView and used for row clicks.
     */
    @Override
    protected void initAdapter() {
        detailsCommentsAdapter = new HomeDetailsAdapter(commentList,true);
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        url = mUrl;
        title = mTitle;
        LogUtils.error("HomeLimitedActivity", "url is " + url);
        LogUtils.error("HomeLimitedActivity", "endTime is " + endTime);
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // endTime is compared with the clock in whole seconds. For example, an endTime 3600 s
        // after now gives remainingSeconds 3600.
        long endCountTime = endTime - System.currentTimeMillis() / 1000;
        startCountTime(endCountTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from ticking on after the activity is gone.
        stopCountTime();
    }

    //计时器工具类
    private SplitDigitCountDownTimer limitedPageTimerUtil ;

    public void startCountTime(long remainingSeconds) {
        // Cancelling any running timer first means at most one countdown writes to the digit
        // views.
        stopCountTime();
        limitedPageTimerUtil = new SplitDigitCountDownTimer(
            tv_day_left,
            tv_day_right,
            tv_hour_left,
            tv_hour_right,
            tv_minute_left,
            tv_minute_right,
            tv_seconds_left,
            tv_seconds_right, remainingSeconds);
        limitedPageTimerUtil.start();
        Log.i("dove_time", "home limited 倒计时启动-" + remainingSeconds);
    }

    public void stopCountTime() {
        if(limitedPageTimerUtil != null){
            limitedPageTimerUtil.cancel();
            limitedPageTimerUtil = null;
        }
    }

}
