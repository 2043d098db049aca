package com.example.lib_db_moudle.bean;

import com.box.lib_apidata.entities.User;

/**
 * There are no setters. data may be null, whatever isSuccess reports.
 */
public class LoginResultBean {
    private boolean success;
    private LinkBean data;
    private String message;
    /** The signed-in user of a login reply, with its session token. */
    private User user;
    /** Present when the account is deactivated. */
    private DeactivateInfo deactivateInfo;

    public User getUser() {
        return user;
    }

    public DeactivateInfo getDeactivateInfo() {
        return deactivateInfo;
    }

    public static class DeactivateInfo {
        private int status;

        public int getStatus() {
            return status;
        }
    }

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
