/*
 * Maps HoroscopeBean entities onto the HOROSCOPE_BEAN table with greenDAO's AbstractDao. Only a
 * nullable Long id is stored, and it is the primary key. AbstractDao invokes bindValues for writes
 * and readKey with readEntity for reads. Once a row is inserted, updateKeyAfterInsert records the
 * SQLite row id in the entity.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.horoscope.HoroscopeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HOROSCOPE_BEAN". */
public class HoroscopeBeanDao extends AbstractDao<HoroscopeBean, Long> {

    public static final String TABLENAME = "HOROSCOPE_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 corresponds to cursor offset 0 and bind index 1, and the true flag identifies
         * this property as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public HoroscopeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // An INTEGER PRIMARY KEY column aliases the SQLite row id, so a row inserted with a NULL
        // key receives a generated one.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"HOROSCOPE_BEAN\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOROSCOPE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HoroscopeBean entity) {
        // Prevents a binding left over from the previous use of the statement from being reused.
        // With a null id, index 1 is left NULL and SQLite supplies the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HoroscopeBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column becomes null rather than the 0 that getLong returns for NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HoroscopeBean readEntity(Cursor cursor, int offset) {
        HoroscopeBean entity = new HoroscopeBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HoroscopeBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(HoroscopeBean entity, long rowId) {
        // Stores the SQLite row id on the entity; inserting an id-less bean after rows with ids up
        // to 3 gives it id 4.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HoroscopeBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HoroscopeBean entity) {
        // Unlike getKey, this method has no null guard, so callers must pass an entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells AbstractDao it may set the key on inserted entities and attach them to the
        // identity scope.
        return true;
    }
}
