/*
 * Settings screen whose rows are built at runtime inside li_setting_layout: clear cache, about us,
 * rate us, an auto-lock switch and, for a logged-in user only, switch account. Each row sends its
 * tap to doClickEvent with a numeric id, and one 900 ms debounce shared by all rows is checked
 * before dispatch. The auto-lock checkbox starts from the stored "sp_auto_lock" value and is
 * flipped only after updateUserInfo gets an enabled reply. Clearing the cache goes through a
 * confirm dialog whose confirm button calls clearCache.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.app_sdk.R;
import com.example.lib_common_base.util.DensityUtil;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.utils.CacheCleaner;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.ViewStateBean;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.lib_novel_sdk.view.cache.BookCacheFiles;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.example.lib_web_moudle.dialog.CustomAlertDialog;
import com.example.moudle_novel_ui.ui.dialog.BaseDialog;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeSettingActivity extends CommonBaseActivity {

    /**
     * Bound in drawLayout; updateUserInfo reads its state before the request and sets it again
     * after a successful reply.
     */
    private CheckBox cb_lock_agree;

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    private long clickTime;
    private BaseDialog rateUsPopupDialog;
    /**
     * True while no cache clearing is running; clearCache sets it to false for the whole clearing
     * step so that repeated confirm taps do not start a second clear.
     */
    AtomicBoolean isFinishCache = new AtomicBoolean(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is set here because the click handlers, dialogs and router calls below all
        // pass it.
        mActivity = this;
        ViewGroup settingLayout = findViewById(R.id.li_setting_layout);

        drawLayout(settingLayout);
    }

    private void drawLayout(ViewGroup settingLayout) {
        setBackTxt("Settings");
        //我的清除缓存
        View addLayoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_setting_item, null);
        // Each row layout exposes a tv_setting_name title that is filled from a string resource.
        TextView tv_title = addLayoutView.findViewById(R.id.tv_setting_name);
        tv_title.setText(R.string.my_clear_cache);
        addLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2);
            }
        });

        // The first and last rows are 48 dp high with an 8 dp top gap, and the middle rows are 49 dp
        // with no gap.
        int dp8 = DensityUtil.dp2px(8.0F);
        int dp48 = DensityUtil.dp2px(48.0F);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp48);
        vlp.topMargin = dp8;
        vlp.gravity = Gravity.CENTER_VERTICAL;
        settingLayout.addView(addLayoutView, vlp);

        //关于我们
        addLayoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_setting_item_rl, null);
        tv_title = addLayoutView.findViewById(R.id.tv_setting_name);
        tv_title.setText(R.string.my_about_us);
        addLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(3);
            }
        });

        // The middle rows are added with RelativeLayout params at a fixed height of 49 dp.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(49.0F));
        settingLayout.addView(addLayoutView, rlp);

        //我们评分
        addLayoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_setting_item_rl, null);
        tv_title = addLayoutView.findViewById(R.id.tv_setting_name);
        tv_title.setText(R.string.my_rate_us);
        addLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(6);
            }
        });

        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(49.0F));
        settingLayout.addView(addLayoutView, rlp);

        //自动锁定开关
        addLayoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_setting_item_lock, null);
        cb_lock_agree = addLayoutView.findViewById(R.id.cb_lock_agree);
        // Defaults to false when no value is stored, so auto-lock starts off on first use.
        boolean isAutoLock = SpHelper.getBoolean("sp_auto_lock", false);
        cb_lock_agree.setChecked(isAutoLock);
        View tv_lock = addLayoutView.findViewById(R.id.view_lock_cb);
        tv_title = addLayoutView.findViewById(R.id.tv_setting_name);
        tv_title.setText(R.string.my_switch_lock);
        // Both the row and view_lock_cb route to id 5, so the checkbox does not change until the
        // server confirms the change.
        addLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(5);
            }
        });
        tv_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(5);
            }
        });

        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(49.0F));
        settingLayout.addView(addLayoutView, rlp);

        //切换账号
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        addLayoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_setting_item, null);
        tv_title = addLayoutView.findViewById(R.id.tv_setting_name);
        tv_title.setText(R.string.my_switch_account);
        addLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(4);
            }
        });

        vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp48);
        vlp.topMargin = dp8;
        vlp.gravity = Gravity.CENTER_VERTICAL;
        settingLayout.addView(addLayoutView, vlp);
    }

    public void doClickEvent(int clickId) {
        // The window is shared across all ids: after a clear-cache tap at t, an about-us tap at
        // t+500 ms is ignored, while a tap at t+900 ms goes through.
        if ((System.currentTimeMillis() - clickTime) < 900) {
            return;
        }
        clickTime = System.currentTimeMillis();
        switch (clickId) {
            case 1://退出当前页面
                finish();
                break;
            case 2://清除缓存
                myClearCache();
                break;
            case 3://打开关于我们
                // The about page is a web page on AppConfig.baseUrl and opens through the router's
                // web page screen.
                String url = AppConfig.baseUrl + "/account/about";
                RouterUtils.gotoWebPage(mActivity, url, "Push");
                break;
            case 4://切换账号
                RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                break;
            case 5://是否锁定
                updateUserInfo();
                break;
            case 6://我们评分
                openRateUsDialog();
                break;
        }
    }

    /**
     * 我们评分
     */
    private void openRateUsDialog() {
        // Opens the app's Google Play listing for AppConfig.packageName in whatever app handles
        // ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppConfig.packageName));
        startActivity(intent);
    }

    /**
     * 关闭评分对话框
     */
    private void closeRateUsDialog() {
        // Dismisses the rate-us dialog only when one has been set.
        if (rateUsPopupDialog != null) {
            rateUsPopupDialog.dismiss();
        }
    }

    /**
     * 修改用户信息
     */
    private void updateUserInfo() {
        // Sends "0" when the box is checked and "1" when it is unchecked. The box and the stored
        // preference keep their current value until a reply arrives.
        JsonObject params = new JsonObject();
        Boolean isCheck = cb_lock_agree.isChecked();
        try {
            if (isCheck) {
                params.addProperty("auto_lock", "0");
            } else {
                params.addProperty("auto_lock", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("buyChapter", "paySuccess---------jsonObject Exception");
        }
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().updateUserInfo(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ViewStateBean>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ViewStateBean response) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        // A count of 401 is treated as an expired session: the user is logged out
                        // and sent to login with request code 101, and the lock state is left
                        // unchanged.
                        if (response != null && response.getCount() == 401) {//重新登录
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            return;
                        }

                        // Only an enabled reply flips the state. Example: if the box was checked,
                        // "0" is sent, and on success false is stored and the box is unchecked. On
                        // failure, or on a reply that is not enabled, nothing changes.
                        if (response != null && response.isEnabled()) {
                            SpHelper.saveBoolean("sp_auto_lock", !isCheck);
                            cb_lock_agree.setChecked(!isCheck);
                        }
                    }
                });
    }

    private void myClearCache() {
        // The confirm button runs clearCache, which dismisses this dialog itself, and the cancel
        // button only dismisses it.
        CustomAlertDialog dialog = new CustomAlertDialog(mActivity, true);
        dialog.setTitle(R.string.setting_clear_cache);
        dialog.setMessage(R.string.clear_cache_confirm);
        dialog.setConfirmButton(mActivity.getString(R.string.clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache(dialog, v);
            }
        });
        dialog.setCancelButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void clearCache(CustomAlertDialog dialog, View v) {
        // clearCache runs on the main thread, and the flag turns taps made during the clear into
        // no-ops.
        if (isFinishCache.get()) {
            isFinishCache.set(false);
            // The book database is cleared first, then the app cache through CacheCleaner, then
            // BookCacheFiles.hasCacheDir is called before the dialog closes and the toast is
            // shown.
            BookDbHelper.getInstance().clearAll();
            CacheCleaner.clearCache(mActivity);
            BookCacheFiles.hasCacheDir();
            dialog.dismiss();

            ToastUtils.show(mActivity, mActivity.getString(R.string.clear_up));
            // Reset after the work so that later confirm taps can clear again.
            isFinishCache.set(true);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then any rate-us dialog that is set is dismissed.
        closeRateUsDialog();
    }
}
