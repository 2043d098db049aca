/*
 * Maps StatusItemBean objects onto a SQLite table whose sole column is the integer primary key
 * _id, implementing greenDAO's AbstractDao conversions: bindValues writes the id, readKey and
 * readEntity read it back from a cursor offset, and updateKeyAfterInsert records the rowid SQLite
 * assigned.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.status.StatusItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "STATUS_ITEM_BEAN". */
public class StatusItemBeanDao extends AbstractDao<StatusItemBean, Long> {

    public static final String TABLENAME = "STATUS_ITEM_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 ties this property to column 0 of the table and to the offset passed to
         * readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public StatusItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // As INTEGER PRIMARY KEY, _id doubles as the rowid; ifNotExists decides whether an
        // existing table is an error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"STATUS_ITEM_BEAN\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATUS_ITEM_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatusItemBean entity) {
        // The statement may be reused, so stale bindings are cleared before the optional id is
        // bound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatusItemBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL column, so a missing key is not mistaken for a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public StatusItemBean readEntity(Cursor cursor, int offset) {
        StatusItemBean entity = new StatusItemBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatusItemBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatusItemBean entity, long rowId) {
        // An entity inserted without an id and stored at rowid 8 ends with id 8, which is also the
        // returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatusItemBean entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StatusItemBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
