package com.box.lib_apidata.entities.otp;

/** An SMS code step: sending answers smsStatus and pinId; checking answers verified and the phone (msisdn). */
public class OtpBean {
    private String smsStatus, pinId, msisdn;
    private boolean verified;

    public String getSmsStatus() {
        return smsStatus;
    }

    public String getPinId() {
        return pinId;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
