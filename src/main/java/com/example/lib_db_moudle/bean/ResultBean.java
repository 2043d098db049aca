/*
 * Holds a visitor login's result as three values with getter and setter pairs, and the user
 * details sit in the nested TextBean. Nothing here checks the values, so token and user may be
 * null even when success is true.
 */
package com.example.lib_db_moudle.bean;

/**
 * A visitor login's answer as UserManager keeps it: whether it succeeded, the token and the user.
 */
public class ResultBean {
    private boolean success;
    private String token;
    private TextBean user;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TextBean getUser() {
        return user;
    }

    public void setUser(TextBean user) {
        this.user = user;
    }

    /**
     * Neither this class nor ResultBean implements Serializable or Parcelable, so neither can go
     * into an Intent extra as is.
     */
    public static class TextBean {
        private String uuid;
        private String avatar;
        private String email;
        /**
         * Kept as the string given; nothing here compares it with the device's own id.
         */
        private String deviceId;
        private String name;
        /**
         * An int that reads 0 when the answer omits it.
         */
        private int signupType;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSignupType() {
            return signupType;
        }

        public void setSignupType(int signupType) {
            this.signupType = signupType;
        }
    }
}
