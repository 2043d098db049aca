package com.box.lib_common.user;

import android.content.Context;

import com.box.lib_apidata.db.DBHelper;
import com.box.lib_apidata.entities.User;
import com.example.lib_common_moudle.BaseApplication;
import com.gy.library.user.UserManager;

/**
 * The signed-in user as the com.box code asks for it: the login state and uuid that UserManager keeps,
 * with the award profile kept for that uuid (name, avatar, invite code) once it was fetched.
 */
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
        String uid = UserManager.getInstance().getUuid();
        User user = DBHelper.getDaoSession(BaseApplication.getApplication()).getUserDao().load(uid);
        if (user == null) {
            user = new User();
            user.setUid(uid);
        }
        return user;
    }

    /** The user as the ad and attribution services know it: the pid they credit is the uuid. */
    public User getUserInfo() {
        User user = getUser();
        user.setPid(user.getUid());
        return user;
    }
}
