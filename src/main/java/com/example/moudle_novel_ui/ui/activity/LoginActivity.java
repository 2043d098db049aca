/*
 * Lets a user sign in with Google or Facebook, trades the provider's token for an account on the
 * app's own server, then stores the user and announces the login. Each click goes through
 * doClickEvent. A Google click starts the sign-in activity, whose result returns through
 * onActivityResult to handleSignInResult and then syncWithGoogle. A Facebook click runs
 * LoginManager, whose callback makes a Graph "me" request and then calls handleFacebookGraphResult
 * and syncWithFb. Both sync methods post the token with the device id and channel, and pass the
 * server's LoginResultBean to dealLoginResponse, which saves the user, posts success events and
 * closes the screen.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.utils.DeviceIds;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.LoginResultBean;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;

import io.reactivex.Observable;

import java.security.MessageDigest;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other code can open the screen by path alone.
 */
@Route(path = "/user/view/novelloginawardactivity")
public class LoginActivity extends CommonBaseActivity {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.iv_close)
    ImageView mBack;

    @BindView(R.id.iv_logo)
    protected ImageView mLogo;

    @BindView(R.id.rl_google)
    RelativeLayout mRlGoogleLogin;

    @BindView(R.id.rl_facebook)
    protected RelativeLayout mRlFacebookLogin;

    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;

    /**
     * Request code given to startActivityForResult in loginGoogle and matched in onActivityResult
     * to pick out the Google result.
     */
    private final int GOOGLE_SIGN_IN = 1818;
    /**
     * Null until the first Facebook click, and replaced on every later one; onActivityResult
     * forwards results only while it is set.
     */
    private CallbackManager callbackManager;
    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes the one-second check.
     */
    private long doClickTime;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isSupportRxBus() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        hideTitleBar();
        // Each view passes its own code to doClickEvent: 1 closes, 2 is Google, 3 is Facebook and
        // 4 opens the privacy page.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(1);
            }
        });
        mRlGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2);
            }
        });
        mRlFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(3);
            }
        });
        mTvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(4);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data returns here, before either the Google handler or the Facebook
        // CallbackManager sees it.
        if (data == null) {
            Log.d(TAG, "onActivityResult--data is null");
            return;
        }
        if (requestCode == GOOGLE_SIGN_IN) {
            GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(googleSignInResult);
        }
        // This runs for every request code, including GOOGLE_SIGN_IN, once a Facebook click has
        // created a CallbackManager.
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the signing key hash each time this screen is created.
        facebookKeyHash();
    }

    /**
     * The flow goes on only with an error-free response and a non-null user object. The token
     * comes from the request that produced the response, and an empty token ends with a toast and
     * no server call.
     */
    private void handleFacebookGraphResult(JSONObject object, GraphResponse response) {
        if (response == null || response.getError() != null || object == null) {
            ToastUtils.show(mActivity, "facebookLoginFail");
            return;
        }
        // optString gives an empty string when the object has no id.
        String userId = object.optString("id");

        String accessToken = "";
        if (response.getRequest() != null && response.getRequest().getAccessToken() != null) {
            accessToken = response.getRequest().getAccessToken().getToken();
        }

        if (TextUtils.isEmpty(accessToken)) {
            ToastUtils.show(mActivity, "Login Failed");
            return;
        }

        // 用户头像
        String url = "https://graph.facebook.com/v8.0/" + userId + "/picture?type=large&access_token=" + accessToken;

        // The server gets the access token here, plus the device id and channel that syncWithFb
        // adds.
        syncWithFb(accessToken);

    }


    /**
     * A null bean, or one whose isSuccess is false, only shows a toast and leaves the screen open
     * so the user can try again.
     */
    private void dealLoginResponse(LoginResultBean resultBean) {
        if (resultBean == null || !resultBean.isSuccess()) {
            ToastUtils.show(mActivity, "Login Error");
        } else {
            // Clears the visitor flag before the user is saved. The success events are posted only
            // after that, and finish comes last.
            SpHelper.saveBoolean("sp_is_visitor", false);

            // 保存用户信息
            UserManager.getInstance().saveUser(resultBean.getUser());

            // A deactivated account's status is only read; its login goes on like any other.
            if (resultBean.getDeactivateInfo() != null) {
                UserManager.getInstance();
                resultBean.getDeactivateInfo().getStatus();
            }

            // 通知更新界面
            EventBus.getDefault().post(new Payload("login_novel_success"));
            RxBus.getDefault().post(new AdRxEvent("login_success_award"));

            // 关闭当前页面
            finish();
        }
    }

    // Logs the key hash of the app's signing certificates, as registered for Facebook login
    private void facebookKeyHash() {
        try {
            // GET_SIGNATURES returns the signing certificates of AppConfig.PACKAGE_NAME; an
            // unknown package makes the lookup throw, and the catch below handles it.
            @SuppressLint("PackageManagerGetSignatures") PackageInfo info = getPackageManager().getPackageInfo(AppConfig.PACKAGE_NAME, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" means SHA-1. A new digest is made for each certificate, and its Base64
                // form is logged; Base64.DEFAULT adds a line break at the end.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("dove_fkh:", "ADO" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // Any failure is only logged, so the screen still opens.
            Log.e("dove_fkh:", "Exception");
            e.printStackTrace();
        }
    }

    private void doClickEvent(int source) {

        // Ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - doClickTime < 1000) {
            return;
        }

        switch (source) {
            case 1:
                finish();
                break;

            case 2:
                loginGoogle();
                break;

            case 3:
                loginFaceBook();
                break;
            case 4:
                ARouter.getInstance().build("/setting/activity/web").navigation(mActivity);
                break;
            default:
                break;
        }

        // The time is stamped after the action, so even an unknown code starts a new one-second
        // window.
        doClickTime = System.currentTimeMillis();
    }


    /**
     * Both sync methods call this before their request is sent, so the registration report goes
     * out even if the server login later fails.
     */
    @SuppressLint("CheckResult")
    private void fbPushEvent(Boolean isFb) {
        // 添加新用户注册事件
        if (!SpHelper.getBoolean("sp_first_registered", false)) {
            String channel, type;

            // Facebook sends login_type "1" and Google sends "0". Only Facebook also logs the
            // registration event to AppEventsLogger.
            if (isFb) {
                channel = "facebook";
                type = "1";
                AppEventsLogger.newLogger(mContext).logEvent("fb_mobile_complete_registration");
            } else {
                channel = "google";
                type = "0";
            }
            com.google.gson.JsonObject extras = ReportHelper.buildEvent("login", mActivity.getLocalClassName(), channel, null);
            extras.addProperty("login_type", type);
            ReportHelper.report(extras);
            // The flag is saved only after report has returned.
            SpHelper.saveBoolean("sp_first_registered", true);

        }

    }


    private void getLoginInfo(com.facebook.login.LoginResult loginResult) {

        // Asks the Graph API for the signed-in user, using the token from the login result.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
            handleFacebookGraphResult(object, response);
        });

        // executeAsync returns at once; the callback later passes the result to
        // handleFacebookGraphResult.
        request.executeAsync();

    }

    /**
     * A null result is only logged. Otherwise the status is logged on every call, success
     * included, before isSuccess chooses between syncWithGoogle and a failure toast.
     */
    private void handleSignInResult(GoogleSignInResult googleSignInResult) {
        if (googleSignInResult == null) {
            Log.i(TAG, "Google SignIn Failed result is null");
            return;
        }
        if (googleSignInResult.getStatus() == null) {
            Log.i(TAG, "Google SignIn Failed result.getStatus() is null");
        } else {
            Log.i(TAG, "Google SignIn Failed result is " + googleSignInResult.getStatus().toString());
        }
        if (googleSignInResult.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = googleSignInResult.getSignInAccount();
            if (acct != null) {
                LogUtils.debug(TAG, "account--" + acct.toString());
                // A null or empty ID token is caught in syncWithGoogle, which shows a toast and
                // sends nothing.
                syncWithGoogle(acct.getIdToken());
            } else {
                Log.i(TAG, "Google SignIn Error");
                ToastUtils.show(mActivity, "Google SignIn Error");
            }
        } else {
            Log.i(TAG, "Google SignIn Failed");
            ToastUtils.show(mActivity, "Google SignIn Failed");
        }
    }

    //Facebook
    private void loginFaceBook() {
        // fullyInitialize runs before LoginManager is used. A new CallbackManager is made and
        // registered on every click, and onActivityResult forwards to the latest one.
        FacebookSdk.fullyInitialize();
        callbackManager = CallbackManager.Factory.create();
        registerCallback(callbackManager);
        // Asks for the public_profile and email read permissions.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "email"));
    }

    private void loginGoogle() {

        // The ID token requested with AppConfig.GOOGLE_CLIENT_ID is what syncWithGoogle sends as
        // "idToken".
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestEmail()
                .requestIdToken(AppConfig.GOOGLE_CLIENT_ID)
                .build();

        // The client is built on each click and is used only to make the sign-in Intent.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mActivity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, GOOGLE_SIGN_IN);
    }

    /**
     * Success goes on to the Graph request; cancel and error end with a toast and no server call.
     */
    public void registerCallback(CallbackManager callbackManager) {

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {

            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                getLoginInfo(loginResult);
            }

            @Override
            public void onCancel() {
                ToastUtils.show(mActivity, "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                // Shows the exception's text; the empty-string prefix makes the argument a String.
                ToastUtils.show(mActivity, "" + error.toString());
            }
        });

    }


    @SuppressLint("CheckResult")
    private void syncWithFb(String token) {
        // The load view shown here is hidden in both onFailure and onSuccess; on success,
        // dealLoginResponse runs first.
        showLoadView();

        fbPushEvent(true);
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("accessToken", token);
        params.addProperty("deviceId", DeviceIds.getDid());
        params.addProperty("channel", AppConfig.CHANNEL);


        Observable<LoginResultBean> observable =
                RetrofitClient.getNovelApi().fbLogin(params);
        // applySchedulers is followed by explicit io and main-thread schedulers, so the observer
        // runs on the main thread, where toasts and finish are called.
        RetrofitClient.applySchedulers(observable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LoginResultBean>() {
                    @Override
                    public void onFailure() {
                        Log.d(TAG, "syncWithGoogle---------------》》 请求失败=>");
                        ToastUtils.show(mActivity, "The network is abnormal, please try again");
                        hideLoadView();
                    }

                    @Override
                    public void onSuccess(LoginResultBean t) {
                        Log.d(TAG, "syncWithFb---------------》》 请求成功=>");
                        dealLoginResponse(t);
                        hideLoadView();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void syncWithGoogle(String token) {
        // Checked before the load view and the registration event, so an empty token reports
        // nothing and leaves no spinner showing.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.show(mActivity, "Login Failed");
            return;
        }
        showLoadView();

        fbPushEvent(false);

        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("idToken", token);
        params.addProperty("deviceId", DeviceIds.getDid());
        params.addProperty("channel", AppConfig.CHANNEL);

        // Unlike fbLogin, googleLogin takes a full URL, built from AppConfig.BASE_URL.
        String url = getGoogleLoginUrl();
        LogUtils.debug("dove_login", "syncWithGoogle--" + url);

        Observable<LoginResultBean> observable = RetrofitClient.getNovelApi().googleLogin(url, params);
        RetrofitClient.applySchedulers(observable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LoginResultBean>() {
                    @Override
                    public void onFailure() {
                        Log.d(TAG, "syncWithGoogle---------------》》 请求失败=>");
                        ToastUtils.show(mActivity, "The network is abnormal, please try again");
                        hideLoadView();
                    }

                    @Override
                    public void onSuccess(LoginResultBean t) {
                        Log.d(TAG, "syncWithGoogle---------------》》 请求成功=>");
                        dealLoginResponse(t);
                        hideLoadView();
                    }
                });
    }

    /**
     * Appends the fixed path to AppConfig.BASE_URL. For example, base "X" gives
     * "X/api/login/android/google".
     */
    protected String getGoogleLoginUrl() {
        // Because the method is protected, a subclass can override it to change where
        // syncWithGoogle posts.
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.BASE_URL)
                .append("/api/login/android/google");
        return sb.toString();
    }

}
