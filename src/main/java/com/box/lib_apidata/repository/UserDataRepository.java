/*
 * Wraps the award service's user, Me-page and message calls. Only queryAwardUser has side effects:
 * it stores the returned profile before subscribers see it. Each Observable is cold, so nothing is
 * requested or stored until the caller subscribes, and the work runs on whatever scheduler the
 * caller picks.
 */
package com.box.lib_apidata.repository;

import android.content.Context;

import com.box.lib_apidata.db.DBHelper;
import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.Message;
import com.box.lib_apidata.entities.User;
import com.box.lib_apidata.entities.award.AwardMeUserBean;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.utils.SharedPrefUtil;

import rx.Observable;

/** The user's award data; the award profile is kept (the user table, and its invite code in "inviteCode"). */
public class UserDataRepository extends BaseRepository {
    public UserDataRepository(Context context) {
        super(context);
    }

    public Observable<BaseEntity<User>> queryAwardUser() {
        return ApiClient.getAwardService(mContext).getUser().doOnNext(entity -> {
            User user = entity.getData();
            // A response without data leaves the stored profile and invite code as they were;
            // insertOrReplace overwrites any row with the same key.
            if (user != null) {
                DBHelper.getDaoSession(mContext).getUserDao().insertOrReplace(user);
                SharedPrefUtil.saveString(mContext, "inviteCode", user.getInviteCode());
            }
        });
    }

    public Observable<BaseEntity<AwardMeUserBean>> queryMeUser() {
        return ApiClient.getAwardService(mContext).getMeUser();
    }

    public Observable<BaseEntity<Message>> queryMessage() {
        return ApiClient.getAwardService(mContext).getMessage();
    }
}
