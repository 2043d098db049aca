package com.example.lib_db_moudle.bean;

/**
 * A bare result code: 200 when the server took the request, 401 when the login is gone.
 */
public class CodeBean {
    private int code;

    public int getCode() {
        return code;
    }
}
