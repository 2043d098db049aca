package com.example.lib_db_moudle.bean;

/**
 * There are no setters. data may be null, whatever isSuccess reports.
 */
public class ResultBean2 {
    private boolean success;
    private LinkBean data;
    private String message;

    public String getMessage() {
        return message;
    }

    public LinkBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
