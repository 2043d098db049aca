/*
 * Keeps a local greenDAO table of purchase tokens whose success report never reached the server.
 * One lazily created instance wraps the PayFailedCacheDao. GpPay adds a token after its retries
 * run out, and callers can look tokens up, list them all, or delete them by token.
 */
package com.example.lib_novel_library.gppay;

import android.content.Context;
import android.text.TextUtils;

import com.box.lib_apidata.db.DBHelper;
import com.box.lib_apidata.db.greendao.PayFailedCacheDao;
import com.box.lib_apidata.db.novel.PayFailedCache;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PayFailedCacheManager {

    private static PayFailedCacheManager instance;
    private PayFailedCacheDao payFailedCacheDao;

    private PayFailedCacheManager(Context context) {
        payFailedCacheDao = DBHelper.getDaoSession(context).getPayFailedCacheDao();
    }

    public static PayFailedCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PayFailedCacheManager.class) {
                if (instance == null) {
                    // Holds the application context, so the singleton does not keep the calling
                    // activity alive.
                    instance = new PayFailedCacheManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void deleteCache(String purchaseToken) {
        payFailedCacheDao.deleteByKey(purchaseToken);
    }

    public PayFailedCache findByToken(String purchaseToken) {
        // Returns null, not an empty value, both when the table is empty and when no row matches,
        // so callers must check for null.
        if (payFailedCacheDao.count() == 0) return null;

        QueryBuilder<PayFailedCache> builder = payFailedCacheDao.queryBuilder();
        builder.where(PayFailedCacheDao.Properties.PurchaseToken.eq(purchaseToken));
        List<PayFailedCache> items = builder.list();
        if (items != null && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    public List<PayFailedCache> getAllFailed() {
        // Returns null rather than an empty list when there are no rows.
        if (payFailedCacheDao.count() == 0) return null;
        List<PayFailedCache> items = payFailedCacheDao.queryBuilder().list();
        if (items != null && items.size() > 0) {
            return items;
        }
        return null;
    }

    public void addFailedCache(String purchaseToken) {
        // Null or empty tokens are ignored, and a token already present is not inserted again, so
        // each token is stored at most once.
        if (TextUtils.isEmpty(purchaseToken)) return;
        PayFailedCache payFailedCache = findByToken(purchaseToken);
        if (payFailedCache == null) {
            payFailedCache = new PayFailedCache(purchaseToken);
            payFailedCacheDao.insert(payFailedCache);
        }
    }
}
