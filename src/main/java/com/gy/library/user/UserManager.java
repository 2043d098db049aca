/*
 * Manages the signed-in state and sends user data to the server. A token comes from the visitor
 * login request or from saveUser, and saveToken writes it to AppConfig.token and SpHelper and
 * empties the chapter table. getToken and isLoggedIn read memory first, then storage. logout
 * clears the token and cached profile data and posts an EventBus event. updateAdInfo and
 * updateFcmId send updateUserInfo requests on the io scheduler, handle the result on the main
 * thread, and keep the sent value in storage on failure or a 401 count.
 */
package com.gy.library.user;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.db.DBHelper;
import com.box.lib_apidata.entities.User;
import com.example.lib_common_base.BaseLibApplication;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_db_moudle.bean.ResultBean;
import com.example.lib_db_moudle.bean.ViewStateBean;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.google.gson.JsonObject;

import java.io.IOException;

import com.box.lib_common.report.ReportHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Single process-wide instance that keeps the login token both in memory (AppConfig.token) and in
 * SpHelper storage.
 */
public class UserManager {

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Memory wins over storage. A stored token is returned but not copied into AppConfig.token,
     * and with neither set the result is the empty string.
     */
    public String getToken() {
        if (!TextUtils.isEmpty(AppConfig.token)) {
            return AppConfig.token;
        }
        return SpHelper.getString("novel_login_token", "");
    }

    public String getUuid() {
        return SpHelper.getString("novel_uuid", "");
    }

    /**
     * Reads the stored token with the default "0", so an absent key, an empty string and the
     * literal "0" all count as logged out; e.g. memory empty and stored "abc" gives true.
     */
    public boolean isLoggedIn() {
        if (!TextUtils.isEmpty(AppConfig.token)) {
            return true;
        }
        String savedToken = SpHelper.getString("novel_login_token", "0");
        return !TextUtils.isEmpty(savedToken) && !TextUtils.equals(savedToken, "0");
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Asks the server for a visitor account for AppConfig.channel. loginListener may be null; it
     * gets loginSuccess or loginError from the response, or loginFailed when the request fails.
     */
    public void loginVisitor(UserLoginListener loginListener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channel", AppConfig.channel);
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().visitorLogin(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // Stays null when the body cannot be read or parses to null, which leads
                        // to loginError below. Any runtime exception thrown in this method is
                        // instead caught by ApiObserver.onNext and ends in loginFailed.
                        ResultBean resultBean = null;
                        try {
                            String result = responseBody.string();
                            Log.d("loginVisitor", "---------------》》 请求成功=>");
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject != null) {
                                resultBean = new ResultBean();
                                resultBean.setToken(jsonObject.getString("token"));
                                // A missing "succ" counts as false and a missing signupType as 0,
                                // so a null is never unboxed.
                                resultBean.setSuccess(jsonObject.getBoolean("succ") == null ? false : jsonObject.getBoolean("succ"));
                                JSONObject user = jsonObject.getJSONObject("user");
                                if (user != null) {
                                    ResultBean.TextBean textBean = new ResultBean.TextBean();
                                    resultBean.setUser(textBean);
                                    textBean.setAvatar(user.getString("avatar"));
                                    textBean.setEmail(user.getString("email"));
                                    textBean.setDeviceId(user.getString("device_id"));
                                    textBean.setUuid(user.getString("uuid"));
                                    textBean.setName(user.getString("name"));
                                    textBean.setSignupType(user.getInteger("signupType") == null ? 0 : user.getInteger("signupType"));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The flag is cleared before the check and set back to true only on
                        // success, so an unusable response leaves the visitor flag false.
                        SpHelper.saveBoolean("sp_is_visitor", false);
                        // Success needs a parsed body, succ true and a non-empty token; e.g. succ
                        // true with an empty token still gives loginError.
                        if (resultBean != null && resultBean.isSuccess() && !TextUtils.isEmpty(resultBean.getToken())) {
                            // Token and uuid are saved before loginSuccess, so the listener
                            // already sees isLoggedIn true and the new uuid.
                            saveToken(resultBean.getToken());
                            if (resultBean.getUser() != null) {
                                saveUuid(resultBean.getUser().getUuid());
                            }
                            SpHelper.saveBoolean("sp_is_visitor",true);
                            if (loginListener != null) {
                                loginListener.loginSuccess();
                            }
                            // The login event, with login_type "9", is reported only after the
                            // listener has run.
                            JsonObject event = ReportHelper.buildEvent("login", "init", "loginVisitor", null);
                            event.addProperty("login_type", "9");
                            ReportHelper.report(event);

                        } else {
                            Log.d("loginVisitor", "---------------》》 请求错误=>");
                            if (loginListener != null) {
                                loginListener.loginError();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        Log.d("loginVisitor", "---------------》》 请求失败=>");
                        if (loginListener != null) {
                            loginListener.loginFailed();
                        }
                    }
                });
    }

    /**
     * Clears the token through saveToken, which also empties the chapter table, and the cached
     * profile, wallet and history strings. It then posts a "novel_logout" Payload for EventBus
     * subscribers; the stored uuid is kept.
     */
    public void logout() {
        saveToken("");
        SpHelper.putStringChained("sp_me_info", "");
        SpHelper.putStringChained("sp_me_wallet", "");
        SpHelper.putStringChained("sp_read_history", "");
        EventBus.getDefault().post(new Payload("novel_logout"));
    }

    /**
     * Keeps memory and storage in step; an empty token makes isLoggedIn return false. The stored
     * chapter lists are left behind, as their locks are the last user's.
     */
    public void saveToken(String token) {
        AppConfig.token = token;
        SpHelper.putStringChained("novel_login_token", token);
        DBHelper.getDaoSession(BaseLibApplication.getmContext()).getBookChapterBeanDao().deleteAll();
    }

    /**
     * Keeps a signed-in user (Google/Facebook login): its token, which isLogin, getToken and the
     * request headers read, and its uuid.
     */
    public void saveUser(User user) {
        // A null user leaves the current token and uuid as they are.
        if (user == null) {
            return;
        }
        saveToken(user.getToken());
        saveUuid(user.getUid());
    }

    public void saveUuid(String uuid) {
        SpHelper.putStringChained("novel_uuid", uuid);
    }

    /**
     * Uploads the ad attribution values. An empty or null adid stops here with a warning and sends
     * nothing.
     */
    public void updateAdInfo(String adid, String adchannel, String adbook) {
        if (TextUtils.isEmpty(adid)) {
            android.util.Log.w("updateUserAdInfo", "updateUserAdInfo---------adid is null");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("adid", adid);
            jsonObject.addProperty("adchannel", adchannel);
            jsonObject.addProperty("adbook", adbook);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("updateUserAdInfo", "updateUserAdInfo---------jsonObject Exception");
        }
        syncUserInfo(jsonObject);
    }

    public void uploadFcmToken(String fcmId) {
        updateFcmId(fcmId);
    }

    /**
     * Sends the FCM id to updateUserInfo and keeps sp_fcm_id in step with the result. The id is
     * stored when the request fails or the response count is 401, cleared when the response is
     * enabled, and left unchanged for any other or null response.
     */
    public void updateFcmId(final String fcmId) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("fcmid", fcmId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("updateUserInfo", "paySuccess---------jsonObject Exception");
        }
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().updateUserInfo(jsonObject)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ViewStateBean>() {
                    @Override
                    public void onSuccess(ViewStateBean viewStateBean) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        // 401 is checked first, so a response with count 401 keeps the id even if
                        // it is also enabled.
                        if (viewStateBean != null && viewStateBean.getCount() == 401) {
                            SpHelper.putStringChained("sp_fcm_id", fcmId);
                        } else if (viewStateBean != null && viewStateBean.isEnabled()) {
                            SpHelper.putStringChained("sp_fcm_id", "");
                        }
                    }

                    @Override
                    public void onFailure() {
                        SpHelper.putStringChained("sp_fcm_id", fcmId);
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }
                });
    }

    //上传用户信息
    private void syncUserInfo(final JsonObject jsonObject) {
        // Same response rules as updateFcmId, applied to sp_ad_info, which holds the JSON text of
        // the whole request; e.g. a failed request stores the adid, adchannel and adbook object as
        // a string.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().updateUserInfo(jsonObject)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ViewStateBean>() {
                    @Override
                    public void onSuccess(ViewStateBean viewStateBean) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");
                        if (viewStateBean != null && viewStateBean.getCount() == 401) {
                            SpHelper.putStringChained("sp_ad_info", jsonObject.toString());
                        } else if (viewStateBean != null && viewStateBean.isEnabled()) {
                            SpHelper.putStringChained("sp_ad_info", "");
                        }
                    }

                    @Override
                    public void onFailure() {
                        SpHelper.putStringChained("sp_ad_info", jsonObject.toString());
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }
                });
    }


}
