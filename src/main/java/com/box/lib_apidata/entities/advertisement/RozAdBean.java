/*
 * Holds one ad's placement, type, action and landing URL, stored by greenDAO under adId. imgUrl
 * has neither a column nor a setter, so an instance loaded from the database returns null for it.
 */
package com.box.lib_apidata.entities.advertisement;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/** A house ad (greenDAO entity): where it shows, its type and action, its landing URL and picture. */
@Entity
public class RozAdBean {
    /**
     * A Long key can be null before insert; a DAO built like WebsiteNaviDao leaves a null key
     * unbound and writes the assigned row id back.
     */
    @Id
    private Long adId;
    private String locationId;
    private int adType;
    private String actType;
    private String landingUrl;
    /** The banner picture (not stored in the table). */
    @Transient
    private String imgUrl;

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    /**
     * Null for any ad rebuilt from the table, so callers that show the picture need a fallback.
     */
    public String getImgUrl() {
        return imgUrl;
    }
}
