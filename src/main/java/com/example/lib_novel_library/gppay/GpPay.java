/*
 * Runs a single-product Google Play in-app purchase for a CommonBaseActivity, from connecting the
 * BillingClient to telling the backend the purchase succeeded. Control passes through asynchronous
 * callbacks. startPay builds an instance and calls connectAndPay, which connects if needed and
 * queries the product. The product details launch the billing flow, and purchasesUpdatedListener
 * sends each completed purchase to createOrder. A 200 reply leads to consumePurchase, and a
 * successful consume leads to reportPaySuccess, whose outcome goes to handlePayResult. The loading
 * dialog is shown at several steps and hidden on each ending path, and error paths end with a
 * Toast.
 */
package com.example.lib_novel_library.gppay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_db_moudle.bean.CodeBean;
import com.example.lib_db_moudle.bean.CountBean;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import com.facebook.appevents.AppEventsLogger;
import com.box.lib_common.report.ReportHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one purchase attempt: the page and product id are fixed at construction, and
 * the lazily built client is shared by every later step.
 */
public class GpPay {
    /**
     * Built on the first connectAndPay and then used by querySkuDetails, launchBillingFlow and
     * consumePurchase, so none of those may run before connectAndPay.
     */
    private BillingClient billingClient;
    private final CommonBaseActivity activity;
    private final String productId;
    /**
     * When true and payCallback is null, a status "1" result posts an event and finishes the page
     * instead of opening the purchase result web page.
     */
    private boolean finishOnSuccess = false;
    /**
     * When non-null, handlePayResult hands the outcome here and neither finishes nor navigates
     * away from the page.
     */
    private PayBackResult payCallback;

    private GpPay(CommonBaseActivity activity, String product_id, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
        this.productId = product_id;
    }

    /**
     * 1. 创建BillingClient实例。
     * 2. 若未连接，使用 startConnection() 与 Google Play 建立连接。连接尝试结束后，
     * 系统会使用 BillingClientStateListener 接口上的 onBillingSetupFinished() 方法，
     * 传入一个响应代码以指明响应的应用结果。
     * 3. 建立连接且应用获得响应代码 BillingResponseCode.OK 后，查询 Google Play
     * 中的商品详情并启动结账流程。
     */
    public void connectAndPay() {
        // The purchases listener is attached at build time, so every later purchase update for
        // this client arrives in purchasesUpdatedListener; pending purchases must be enabled on
        // the builder before build.
        if (billingClient == null) {
            synchronized (GpPay.class) {
                if (billingClient == null) {
                    BillingClient.Builder builder = BillingClient.newBuilder(activity);
                    builder.setListener(purchasesUpdatedListener);
                    builder.enablePendingPurchases();
                    billingClient = builder.build();
                }
            }
        }

        // Shown before either branch; each failure path below hides it again, and so does the end
        // of launchBillingFlow.
        showLoading();

        // A client that is already ready skips reconnecting and goes straight to the product
        // query.
        if (billingClient.isReady()) {
            querySkuDetails(productId);
        } else {
            //与 Google Play 建立连接。连接尝试结束后，系统会使用 BillingClientStateListener 接口上的 onBillingSetupFinished()
            // 方法，传入一个响应代码以指明响应的应用结果
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    //表示Google Play服务断开连接
                    hideLoading();
                    // A disconnect only hides the dialog and shows a Toast; no reconnection is
                    // attempted here.
                    Toast.makeText(activity, "Can Not Connect to Google Play!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Only an OK setup result continues to the product query; any other response
                    // code ends the attempt with a Toast.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready.
                        querySkuDetails(productId);
                    } else {
                        hideLoading();
                        Toast.makeText(activity,
                                "Abnormal connection  Unable to Purchase,Something went wrong!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 查询 Google Play 中的可用商品详情
     * 使用 BillingClient 的 querySkuDetailsAsync() 方法，
     * 该方法接受 SkuDetailsParams 对象和 SkuDetailsResponseListener 接口，
     * 查到商品后启动结账流程。
     *
     * @param productId 商品id
     */
    private void querySkuDetails(String productId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        // The product is queried as INAPP, the one-time type that the later consume step expects.
        // Only this one id is sent, so only the first returned entry is used.
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                // A null list and an empty list both end the attempt with a Toast; the
                // BillingResult response code itself is not checked here.
                if (list == null) {
                    Toast.makeText(activity, "Product is null !", Toast.LENGTH_SHORT).show();
                    hideLoading();
                } else {
                    if (list.size() > 0) {
                        LogUtils.debug("gppayb", new Gson().toJson(list));
                        launchBillingFlow(activity, list.get(0));
                    } else {
                        Toast.makeText(activity, "Product is null", Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 启动结账流程
     * 调用 BillingClient 上的 launchBillingFlow() 方法。
     *
     * @param activity   发起支付的页面
     * @param skuDetails 要购买的商品
     */
    private void launchBillingFlow(Activity activity, SkuDetails skuDetails) {

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams billingParams = builder.build();

        // launchBillingFlow returns as soon as the Play purchase sheet opens or fails to open. The
        // purchase outcome arrives later through purchasesUpdatedListener, so the dialog is hidden
        // here in either case.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingParams);
        int responseCode = billingResult.getResponseCode();
        LogUtils.debug("gppay", "responseCode-" + responseCode);
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            //支付失败处理
            Toast.makeText(activity, "Payment failed!", Toast.LENGTH_SHORT).show();
        }
        hideLoading();
    }

    /**
     * 当购买完成时候，会唤起 onPurchasesUpdated的接口，
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Each purchase in an OK update is sent to the backend first; consumption waits until
            // the order has been created there.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (final Purchase purchase : purchases) {
                    //购买成功，先去后台创建订单，成功后再消耗
                    LogUtils.debug("gppayb", new Gson().toJson(purchase) + "--" + new Gson().toJson(billingResult));
                    createOrder(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                // 点击支付，关闭支付窗口
                hideLoading();
                // Closing the Play purchase sheet without paying reports USER_CANCELED and lands
                // here.
                Toast.makeText(activity, "Cancel payment !", Toast.LENGTH_SHORT).show();
            } else {
                // Handle any other error codes.
                // 其他状态
                hideLoading();
                Toast.makeText(activity, "Payment failed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reports a buy event with the status, then picks one of three endings. A set payCallback gets
     * true only for status "1". Otherwise, finishOnSuccess with status "1" posts the
     * novel_book_buy event and finishes the page. Every other case opens the result web page and
     * finishes. Statuses come from reportPaySuccess: "1" when the server accepts, "2" when it
     * rejects, and "0" once retries run out.
     */
    private void handlePayResult(String order, String recharge_status, String productId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("recharge_id", productId);
        jsonObject.addProperty("recharge_status", recharge_status);
        ReportHelper.report(ReportHelper.buildEvent("buy", activity.getLocalClassName(), order,
                jsonObject));
        if (payCallback != null) {
            hideLoading();
            if ("1".equals(recharge_status)) {
                payCallback.payResult(true);
            } else {
                payCallback.payResult(false);
            }
        } else if (finishOnSuccess && "1".equals(recharge_status)) {
            // 支付成功就直接finish
            EventBus.getDefault().post(new Payload("novel_book_buy"));
            hideLoading();
            activity.finish();
        } else {
            // For order "abc" and status "2", this builds webBaseUrl +
            // "/store/PurchaseResult?orderId=abc&status=2".
            String url = AppConfig.webBaseUrl + "/store/PurchaseResult?orderId=" + order + "&status=" + recharge_status;
            RouterUtils.gotoWebPage(activity, url, "Push");
            hideLoading();
            activity.finish();
        }
    }

    /**
     * 向服务器创建订单
     *
     * @param purchase 购买记录
     */
    private void createOrder(Purchase purchase) {
        // The uid read from the novel_login_token setting is sent as it is and also signed through
        // Sha256Util.
        showLoading();
        String uid = SpHelper.getString("novel_login_token", "");
        JsonObject jsonObject = new JsonObject();

        // An exception while filling the body is only logged. The request still goes out with the
        // properties that were added before the failure.
        try {
            jsonObject.addProperty("uid", uid);
            jsonObject.addProperty("orderId", purchase.getOrderId());
            jsonObject.addProperty("purchaseToken", purchase.getPurchaseToken());
            // Only the first sku of the purchase is sent as productId. An empty sku list throws
            // here, and the catch below handles it.
            jsonObject.addProperty("productId", purchase.getSkus().get(0));
            jsonObject.addProperty("sign", Sha256Util.sha256(uid));
            jsonObject.addProperty("purchase", new Gson().toJson(purchase));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("gppay", "creatOrder---------jsonObject Exception");
        }

        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().createOrder(jsonObject))
                .subscribeOn(Schedulers.io())//请代码放在io线程
                .observeOn(AndroidSchedulers.mainThread()) // 请代码放在主线程
                .subscribe(new ApiObserver<CodeBean>() {
                    @Override
                    public void onFailure() {
                        hideLoading();
                        LogUtils.debug("gppay", "---------------》》 请求失败=>");
                        Toast.makeText(activity, "Failed to create order, please try again!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(CodeBean codeBean) {
                        LogUtils.debug("gppay", "---------------》》 请求成功=>");
                        // A 401 code logs the user out and opens the login page, and the purchase
                        // stays unconsumed.
                        if (codeBean != null && codeBean.getCode() == 401) {
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(activity, 101, "",
                                    RouterUtils.defaultTab);
                            hideLoading();
                            return;
                        }
                        // Only code 200 moves on to consumption. A null body or any other code
                        // ends with a Toast and leaves the purchase unconsumed.
                        if (codeBean != null && codeBean.getCode() == 200) {
                            // 订单创建成功的话就开始消耗
                            consumePurchase(purchase);
                        } else {
                            hideLoading();
                            LogUtils.debug("gppay", "---------------》》 请求失败!");
                            Toast.makeText(activity, "Failed to create order, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 谷歌支付成功，开始消费
     */
    private void consumePurchase(Purchase purchase) {
        // Holds the order id, which is used as recharge_id in the report below and as the order
        // passed to reportPaySuccess.
        final String productId = purchase.getOrderId();
        // 如果订单号检验有效，则开始消费（通知 googleplay 支付完毕）

        try {
            // Reports a buy event with status "0" before consuming. A reporting failure is caught
            // so that it cannot stop the consumption.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("recharge_id", productId);
            jsonObject.addProperty("recharge_status", "0");
            ReportHelper.report(ReportHelper.buildEvent("buy", activity.getLocalClassName(), purchase.getOrderId(),
                    jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeParams = builder.build();
        // On OK, the token returned by Play is reported to the backend starting at retry count 0.
        // Any other code hides the dialog and ends with a Toast.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // 消费成功
                    // 向服务端上报购买token
                    LogUtils.debug("gppaybc", purchaseToken + "---" + new Gson().toJson(purchase) + "--" + new Gson().toJson(billingResult));
                    reportPaySuccess(purchaseToken, 0, productId);
                } else {
                    hideLoading();
                    Toast.makeText(activity, "Commodity consumption failed", Toast.LENGTH_SHORT).show();
                }
            }
        };
        //去消耗这个订单
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * 上报支付成功
     * 请求失败时最多重试三次
     */
    public void reportPaySuccess(String token, int time, String order) {
        // time counts earlier attempts, and each call shows the dialog again. After a network
        // failure the method calls itself with time + 1 while time is below 3. A first call with
        // time 0 therefore sends at most four requests (time 0, 1, 2, 3) before giving up.
        showLoading();
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("purchaseToken", token);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("gppay", "paySuccess---------jsonObject Exception");
        }

        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().paySuccess(jsonObject))
                .subscribeOn(Schedulers.io())//请代码放在io线程
                .observeOn(AndroidSchedulers.mainThread()) // 请代码放在主线程
                .subscribe(new ApiObserver<CountBean>() {
                    @Override
                    public void onFailure() {
                        int retryTime = time;
                        if (retryTime < 3) {
                            retryTime++;
                            reportPaySuccess(token, retryTime, order);
                        } else {
                            //支付失败
                            PayFailedCacheManager.getInstance(activity).addFailedCache(token);
                            LogUtils.debug("gppay", "paySuccess---------------》》 请求失败=>");
                            Toast.makeText(activity, "The request failed, the arrival of the goods may have been delayed, please wait~", Toast.LENGTH_SHORT).show();
                            handlePayResult(token, "0", order);
                        }
                    }

                    @Override
                    public void onSuccess(CountBean countBean) {
                        LogUtils.debug("gppay", "---------------》》 请求成功=>");
                        // Success requires getCount() to equal 200. A null body or any other value
                        // counts as rejected and is handled with status "2".
                        if (countBean != null && countBean.getCount() == 200) {
                            //支付成功
                            handlePayResult(token, "1", order);
                            // The Facebook purchase event is logged only after the result has been
                            // handled, with a fixed price of 1 in USD. Its exceptions are caught
                            // so they cannot change the outcome.
                            try {
                                Bundle params = new Bundle();
                                params.putString("fb_content_id", token);
                                params.putString("fb_content_type", "USD");
                                params.putString("fb_currency", "USD");
                                Double price = Double.valueOf("1");
                                //这里记录购买成功
                                AppEventsLogger.newLogger(activity).logEvent("fb_mobile_purchase",
                                        price, params);
                            } catch (Exception e) {
                                LogUtils.debug("GoPay", "eventFbPush Exception");
                                e.printStackTrace();
                            }
                        } else {
                            LogUtils.debug("gppay", "paySuccess---------------》》 请求失败=>!");
                            Toast.makeText(activity, "Request is abnormal, please contact customer service", Toast.LENGTH_SHORT).show();
                            handlePayResult(token, "2", order);
                        }
                    }
                });
    }

    /**
     * The null check keeps the loading dialog calls from failing when no page is held.
     */
    private void hideLoading() {
        if (activity != null) {
            this.activity.hideLoadDialog();
        }
    }


    /**
     * @param activity : activity
     * @param product_id : Google Play 控制后台 自行配置的商品id
     * @param finishOnPaySuccess 支付成功后finish页面
     */
    public static void startPay(CommonBaseActivity activity, String product_id,
                                boolean finishOnPaySuccess) {
        // A null page or empty product id stops here with only a log line, before any client is
        // built.
        if (activity == null || TextUtils.isEmpty(product_id)) {
            Log.e("pay", "pay activity or product_id is null");
            return;
        }
        // Each call gets a fresh instance with its own client, so attempts share no state.
        new GpPay(activity, product_id, finishOnPaySuccess).connectAndPay();
    }

    private void showLoading() {
        if (activity != null) {
            this.activity.showLoadDialog();
        }
    }

    /**
     * payResult receives true only when the server confirmed the purchase with status "1".
     */
    public interface PayBackResult {
        void payResult(Boolean b);
    }
}
