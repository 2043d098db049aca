/*
 * Ties the application's greenDAO DAOs to one SQLite database at schema version 1. The static
 * createAllTables and dropAllTables run each DAO's DDL. The constructor registers the DAO classes,
 * and newSession hands the resulting configuration map to a DaoSession, through which the
 * individual DAOs are reached. OpenHelper builds every table when the database file is first
 * created. DevOpenHelper answers any version change by dropping all tables and rebuilding them
 * empty.
 */
package com.box.lib_apidata.db.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 1): knows all DAOs and opens sessions over one database. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to OpenHelper. Opening an existing file whose stored
     * version differs from this value runs onUpgrade, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The DAOs listed here, in dropAllTables and in the constructor are the same and appear in
        // the same order, so a new DAO must be added to all three lists. No table refers to
        // another, so the order does not matter to SQLite.
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        CollBookBeanDao.createTable(db, ifNotExists);
        PayFailedCacheDao.createTable(db, ifNotExists);
        LikeStateDao.createTable(db, ifNotExists);
        PgcNewsItemDao.createTable(db, ifNotExists);
        PushHistoryDao.createTable(db, ifNotExists);
        PushQuickReadDao.createTable(db, ifNotExists);
        PushRecordDao.createTable(db, ifNotExists);
        SubChanelBeanDao.createTable(db, ifNotExists);
        UseTimeTaskDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        WebsiteNaviDao.createTable(db, ifNotExists);
        AdMobItemBeanDao.createTable(db, ifNotExists);
        MkitAdChannelConfigDao.createTable(db, ifNotExists);
        MkitAdItemBeanDao.createTable(db, ifNotExists);
        RozAdBeanDao.createTable(db, ifNotExists);
        CacheDbDao.createTable(db, ifNotExists);
        CategoryDbDao.createTable(db, ifNotExists);
        ChannelConfigDao.createTable(db, ifNotExists);
        ChannelItemDao.createTable(db, ifNotExists);
        CommentLikedDao.createTable(db, ifNotExists);
        DetailContentDao.createTable(db, ifNotExists);
        ExposedRecordDao.createTable(db, ifNotExists);
        ReadLogBeanDao.createTable(db, ifNotExists);
        HoroscopeBeanDao.createTable(db, ifNotExists);
        StatusItemBeanDao.createTable(db, ifNotExists);
        ArticleStateBeanDao.createTable(db, ifNotExists);
        UgcUploadBeanDao.createTable(db, ifNotExists);
        UgcUpLoadArticleBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a table that is already missing makes the DROP statement fail
        // partway through the list, leaving the earlier tables dropped.
        BookChapterBeanDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        CollBookBeanDao.dropTable(db, ifExists);
        PayFailedCacheDao.dropTable(db, ifExists);
        LikeStateDao.dropTable(db, ifExists);
        PgcNewsItemDao.dropTable(db, ifExists);
        PushHistoryDao.dropTable(db, ifExists);
        PushQuickReadDao.dropTable(db, ifExists);
        PushRecordDao.dropTable(db, ifExists);
        SubChanelBeanDao.dropTable(db, ifExists);
        UseTimeTaskDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        WebsiteNaviDao.dropTable(db, ifExists);
        AdMobItemBeanDao.dropTable(db, ifExists);
        MkitAdChannelConfigDao.dropTable(db, ifExists);
        MkitAdItemBeanDao.dropTable(db, ifExists);
        RozAdBeanDao.dropTable(db, ifExists);
        CacheDbDao.dropTable(db, ifExists);
        CategoryDbDao.dropTable(db, ifExists);
        ChannelConfigDao.dropTable(db, ifExists);
        ChannelItemDao.dropTable(db, ifExists);
        CommentLikedDao.dropTable(db, ifExists);
        DetailContentDao.dropTable(db, ifExists);
        ExposedRecordDao.dropTable(db, ifExists);
        ReadLogBeanDao.dropTable(db, ifExists);
        HoroscopeBeanDao.dropTable(db, ifExists);
        StatusItemBeanDao.dropTable(db, ifExists);
        ArticleStateBeanDao.dropTable(db, ifExists);
        UgcUploadBeanDao.dropTable(db, ifExists);
        UgcUpLoadArticleBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig for that DAO to daoConfigMap, and newSession
        // builds its DAOs from that map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(CollBookBeanDao.class);
        registerDaoClass(PayFailedCacheDao.class);
        registerDaoClass(LikeStateDao.class);
        registerDaoClass(PgcNewsItemDao.class);
        registerDaoClass(PushHistoryDao.class);
        registerDaoClass(PushQuickReadDao.class);
        registerDaoClass(PushRecordDao.class);
        registerDaoClass(SubChanelBeanDao.class);
        registerDaoClass(UseTimeTaskDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(WebsiteNaviDao.class);
        registerDaoClass(AdMobItemBeanDao.class);
        registerDaoClass(MkitAdChannelConfigDao.class);
        registerDaoClass(MkitAdItemBeanDao.class);
        registerDaoClass(RozAdBeanDao.class);
        registerDaoClass(CacheDbDao.class);
        registerDaoClass(CategoryDbDao.class);
        registerDaoClass(ChannelConfigDao.class);
        registerDaoClass(ChannelItemDao.class);
        registerDaoClass(CommentLikedDao.class);
        registerDaoClass(DetailContentDao.class);
        registerDaoClass(ExposedRecordDao.class);
        registerDaoClass(ReadLogBeanDao.class);
        registerDaoClass(HoroscopeBeanDao.class);
        registerDaoClass(StatusItemBeanDao.class);
        registerDaoClass(ArticleStateBeanDao.class);
        registerDaoClass(UgcUploadBeanDao.class);
        registerDaoClass(UgcUpLoadArticleBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key inside the returned session, so loading the same
        // row twice through it yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to get a fresh object on
        // every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false is enough here because onCreate runs only on a newly created database
            // file, where none of the tables exist yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables, and their rows, on a schema upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so that tables missing from an older file do not stop the
            // rebuild. Going from version 1 to 2, for example, leaves every table present but
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
