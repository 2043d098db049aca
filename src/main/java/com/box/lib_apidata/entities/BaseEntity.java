package com.box.lib_apidata.entities;

/** The award host's answer: whether it succeeded, its message and its data. */
public class BaseEntity<T> {
    private boolean succ;
    private String msg;
    private T data;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
