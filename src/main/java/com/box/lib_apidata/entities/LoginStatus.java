package com.box.lib_apidata.entities;

/** The outcome of a login step, with what it brings (e.g. the new user's task guide, a TaskConfig). */
public class LoginStatus {
    private final Object data;

    public LoginStatus(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
