/*
 * Holds two observable results for phone login. sendPhoneNumber asks the award service to send a
 * code and loads the answer into phoneNumState. sendVerifyCode sends the pin id with the typed
 * code and loads the answer into verifyState. The screen watches both through the two getters.
 */
package com.box.module_mkit_login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.box.lib_apidata.entities.otp.OtpBean;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.http.ApiLiveData;

/** Phone verification: the server sends a code to the phone, then checks the code the user typed. */
public class LoginViewModel extends AndroidViewModel {
    private final ApiLiveData<OtpBean> phoneNumState = new ApiLiveData<>();
    private final ApiLiveData<OtpBean> verifyState = new ApiLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendPhoneNumber(String phone) {
        // The mapper o -> o passes the OtpBean through exactly as the service answered it.
        phoneNumState.load(ApiClient.getAwardService(getApplication()).sendPhoneNumber(phone), o -> o);
    }

    public void sendVerifyCode(String pinId, String code) {
        verifyState.load(ApiClient.getAwardService(getApplication()).sendVerifyCode(pinId, code), o -> o);
    }

    /**
     * Returned as plain LiveData, so only this view model loads values into it.
     */
    public LiveData<OtpBean> getmPhoneNumState() {
        return phoneNumState;
    }

    public LiveData<OtpBean> getmVerifyState() {
        return verifyState;
    }
}
