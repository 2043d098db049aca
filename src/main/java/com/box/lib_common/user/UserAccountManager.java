package com.box.lib_common.user;

import android.content.Context;

import com.box.lib_apidata.entities.User;
import com.gy.library.user.UserManager;

/** The signed-in user as the com.box code asks for it: the login state and uuid that UserManager keeps. */
public class UserAccountManager {
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return UserManager.getInstance().isLoggedIn();
    }

    /** Never null: logged out, the uid is "". */
    public User getUser() {
        User user = new User();
        user.setUid(UserManager.getInstance().getUuid());
        return user;
    }

    /** The user as the ad and attribution services know it: the pid they credit is the uuid. */
    public User getUserInfo() {
        User user = getUser();
        user.setPid(user.getUid());
        return user;
    }
}
