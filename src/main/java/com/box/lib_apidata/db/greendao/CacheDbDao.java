/*
 * Maps CacheDb entities to the CACHE_DB table, which has only the integer "_id" key. greenDAO
 * fills write statements through bindValues and rebuilds entities from cursor rows through
 * readEntity, which reads the key with readKey. Since "_id" is an INTEGER PRIMARY KEY, SQLite
 * chooses the id for rows inserted without one, and updateKeyAfterInsert stores it back.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.category.CacheDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CACHE_DB". */
public class CacheDbDao extends AbstractDao<CacheDb, Long> {

    public static final String TABLENAME = "CACHE_DB";

    public static class Properties {
        /**
         * Ordinal 0 ties this property to the first table column and to the cursor offset that
         * readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CacheDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CACHE_DB\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheDb entity) {
        // Clearing first stops a reused statement from carrying over the last entity's id. A null
        // id is then written as NULL and SQLite picks the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" column becomes a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CacheDb readEntity(Cursor cursor, int offset) {
        CacheDb entity = new CacheDb();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheDb entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(CacheDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CacheDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CacheDb entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
