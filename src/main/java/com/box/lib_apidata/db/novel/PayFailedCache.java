package com.box.lib_apidata.db.novel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A purchase token whose consume report failed (greenDAO entity); the token is the key. */
@Entity
public class PayFailedCache {
    @Id
    private String purchaseToken;

    public PayFailedCache(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
