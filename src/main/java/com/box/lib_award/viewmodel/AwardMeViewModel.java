package com.box.lib_award.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.Message;
import com.box.lib_apidata.entities.User;
import com.box.lib_apidata.entities.advertisement.RozAdBean;
import com.box.lib_apidata.entities.award.AwardMeUserBean;
import com.box.lib_apidata.entities.award.TaskDone;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.http.ApiLiveData;
import com.box.lib_apidata.repository.UserDataRepository;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_mkit_advertise.rozAd.RozAdHelper;

import java.util.ArrayList;
import java.util.List;

/** The user's award data for the award pages: profile, wallet, messages, banner ads and task results. */
public class AwardMeViewModel extends AndroidViewModel {
    private final UserDataRepository repository;
    private final ApiLiveData<BaseEntity<User>> basicUser = new ApiLiveData<>();
    private final ApiLiveData<BaseEntity<AwardMeUserBean>> meUser = new ApiLiveData<>();
    private final ApiLiveData<Message> messageCount = new ApiLiveData<>();
    private final ApiLiveData<TaskDone> quickReadTask = new ApiLiveData<>();
    private final MutableLiveData<List<RozAdBean>> bannerAds = new MutableLiveData<>();

    public AwardMeViewModel(@NonNull Application application) {
        super(application);
        repository = new UserDataRepository(application);
    }

    /** The "Me" page's data (getMeUser). */
    public void getAwardUserInfo() {
        meUser.load(repository.queryMeUser(), e -> e);
    }

    /** The award profile with the invite code (getAwardBasicUserInfo); the code is kept. */
    public void queryAwardUserInfo() {
        basicUser.load(repository.queryAwardUser(), e -> e);
    }

    /** The unread message count (getMessageCount); none when the server has none for the user. */
    public void getMessageInfo() {
        messageCount.load(repository.queryMessage(), e -> e.getData() != null ? e.getData() : new Message());
    }

    /** The house ads of the page's banner place (47); none (null) hides the banner. */
    public void loadBannerAd() {
        RozAdHelper.ads(getApplication()).subscribe(ads -> {
            List<RozAdBean> banner = new ArrayList<>();
            for (RozAdBean ad : ads) {
                if ("47".equals(ad.getLocationId())) {
                    banner.add(ad);
                }
            }
            bannerAds.setValue(banner.isEmpty() ? null : banner);
        }, e -> bannerAds.setValue(null));
    }

    /** Completes a task on the server (getmQuickReadTask gets its result). */
    public void getTaskDone(String taskId) {
        quickReadTask.load(ApiClient.getAwardService(getApplication()).taskDone(taskId), BaseEntity::getData);
    }

    public void quickReadclick(String tag) {
        ReportHelper.newEvent().setName("quick_read_click").put("tag", tag).send();
    }

    public LiveData<BaseEntity<User>> getAwardBasicUserInfo() {
        return basicUser;
    }

    public LiveData<BaseEntity<AwardMeUserBean>> getMeUser() {
        return meUser;
    }

    public LiveData<Message> getMessageCount() {
        return messageCount;
    }

    public LiveData<List<RozAdBean>> getBannerAdData() {
        return bannerAds;
    }

    public LiveData<TaskDone> getmQuickReadTask() {
        return quickReadTask;
    }
}
