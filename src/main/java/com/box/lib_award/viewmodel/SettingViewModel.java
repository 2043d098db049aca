package com.box.lib_award.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.UpdateResult;
import com.box.lib_apidata.http.ApiLiveData;
import com.box.lib_apidata.repository.SettingRepository;
import com.example.lib_common_moudle.AppConfig;

/** The settings the award pages use: the update check. */
public class SettingViewModel extends AndroidViewModel {
    private final SettingRepository repository;
    private final ApiLiveData<UpdateResult> updateStatus = new ApiLiveData<>();

    public SettingViewModel(@NonNull Application application) {
        super(application);
        repository = new SettingRepository(application);
    }

    /** The newer version for this channel, or null when the app is the latest. */
    public void checkUpdate() {
        updateStatus.load(repository.checkUpdate(AppConfig.channel), BaseEntity::getData);
    }

    public LiveData<UpdateResult> getUpdateStatus() {
        return updateStatus;
    }
}
