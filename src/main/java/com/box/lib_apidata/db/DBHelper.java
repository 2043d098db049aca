package com.box.lib_apidata.db;

import android.content.Context;

import com.box.lib_apidata.db.greendao.DaoMaster;
import com.box.lib_apidata.db.greendao.DaoSession;

/** Opens the app's greenDAO database file once per process and hands out its one session. */
public class DBHelper {
    private static final String DB_NAME = "novel.db";
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
