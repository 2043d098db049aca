/*
 * Maps WebsiteNavi objects to rows of a one-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable build the schema, bindValues writes an entity's id into an insert or
 * update statement, and readKey and readEntity turn a cursor row back into an object. The only
 * column is the INTEGER PRIMARY KEY "_id", so an insert without an id lets SQLite assign a row id,
 * which updateKeyAfterInsert copies back into the entity.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.WebsiteNavi;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "WEBSITE_NAVI". */
public class WebsiteNaviDao extends AbstractDao<WebsiteNavi, Long> {

    public static final String TABLENAME = "WEBSITE_NAVI";

    public static class Properties {
        /**
         * Ordinal 0 must match the cursor offset readKey reads and the statement index 1 that
         * bindValues binds, since bind indexes start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WebsiteNaviDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL gets "IF NOT EXISTS", so calling this on a database that
     * already has the table does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WEBSITE_NAVI\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEBSITE_NAVI\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebsiteNavi entity) {
        // Statements are reused, so old bindings are cleared first; a null id then leaves _id
        // unbound (NULL) and SQLite picks the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebsiteNavi entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column gives null here rather than the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WebsiteNavi readEntity(Cursor cursor, int offset) {
        WebsiteNavi entity = new WebsiteNavi();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WebsiteNavi entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(WebsiteNavi entity, long rowId) {
        // rowId is the id SQLite assigned, and writing it back keeps the object matched to its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebsiteNavi entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WebsiteNavi entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
