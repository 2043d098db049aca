package com.box.lib_award.helper;

import android.app.Activity;
import android.content.Context;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.award.TaskResultDTO;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.http.DefaultSubscriber;
import com.example.lib_common_moudle.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The award pages' helpers.
 */
public class AwardHelper {
    public interface TaskResultCallback {
        void onResult(TaskResultDTO taskResultDTO);
    }

    /**
     * Prepares the award pages' scripts; the pages bring their own (AwardWebActivity's JS API), so
     * there is nothing to load ahead.
     */
    public static void initJs(Context context) {
    }

    /**
     * Enters the inviter's code for the user: the callback gets the reward; a refusal (a code already
     * entered, an unknown or own code) is told to the user.
     */
    public static void addInviteCode(Activity activity, String inviteCode, String channel, String extra, String from,
                                     TaskResultCallback callback) {
        ApiClient.getAwardService(activity).addInviteCode(inviteCode, from)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<BaseEntity<TaskResultDTO>>() {
                    @Override
                    protected void onResponse(BaseEntity<TaskResultDTO> entity) {
                        if (entity.isSucc() && entity.getData() != null) {
                            callback.onResult(entity.getData());
                        } else {
                            ToastUtils.show(activity, entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Exception e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }
}
