/*
 * Saves and loads MkitAdChannelConfig entities in the MKIT_AD_CHANNEL_CONFIG table using
 * greenDAO's AbstractDao. The only column is a nullable Long id acting as primary key. AbstractDao
 * drives the flow: bindValues supplies statement parameters, and readKey and readEntity decode
 * cursor rows. After each insert, updateKeyAfterInsert copies the row id chosen by SQLite into the
 * entity.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.advertisement.MkitAdChannelConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MKIT_AD_CHANNEL_CONFIG". */
public class MkitAdChannelConfigDao extends AbstractDao<MkitAdChannelConfig, Long> {

    public static final String TABLENAME = "MKIT_AD_CHANNEL_CONFIG";

    public static class Properties {
        /**
         * Ordinal 0 ties this property to cursor offset 0 and bind index 1, and the true flag
         * makes it the primary key in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MkitAdChannelConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, which SQLite fills in
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MKIT_AD_CHANNEL_CONFIG\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MKIT_AD_CHANNEL_CONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MkitAdChannelConfig entity) {
        // The statement object is shared across calls, so earlier bindings are removed before
        // binding this entity. A null id stays NULL, and SQLite chooses the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MkitAdChannelConfig entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL so that an absent key comes back as null and not as 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MkitAdChannelConfig readEntity(Cursor cursor, int offset) {
        MkitAdChannelConfig entity = new MkitAdChannelConfig();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MkitAdChannelConfig entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(MkitAdChannelConfig entity, long rowId) {
        // Records the new row id on the entity; with existing ids up to 10, an id-less insert
        // yields 11.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MkitAdChannelConfig entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MkitAdChannelConfig entity) {
        // No null check is made here, unlike in getKey, so the entity must exist.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao store the generated key in the entity and attach it to the
        // identity scope.
        return true;
    }
}
