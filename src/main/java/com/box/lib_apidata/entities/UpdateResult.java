package com.box.lib_apidata.entities;

/** A newer app version: its id, how strongly to ask (upgradeType), its name, notes and download link. */
public class UpdateResult {
    private int id, upgradeType;
    private String versionName, desc, url;

    public int getId() {
        return id;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
