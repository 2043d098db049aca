/*
 * Maps ChannelConfig entities to the CHANNEL_CONFIG table, which stores only the integer "_id"
 * key. greenDAO turns an entity into statement parameters with bindValues, and reads rows back
 * with readEntity, which takes the key from readKey. As "_id" is SQLite's INTEGER PRIMARY KEY,
 * rows inserted with a null id get a row id from SQLite, and updateKeyAfterInsert writes it onto
 * the entity.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.channel.ChannelConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHANNEL_CONFIG". */
public class ChannelConfigDao extends AbstractDao<ChannelConfig, Long> {

    public static final String TABLENAME = "CHANNEL_CONFIG";

    public static class Properties {
        /**
         * Ordinal 0 matches the single column's position in createTable and the cursor offset used
         * in readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ChannelConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHANNEL_CONFIG\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_CONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelConfig entity) {
        // The reset ensures a null id binds as NULL, so SQLite assigns the row id, instead of
        // leaving the previous entity's id on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelConfig entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChannelConfig readEntity(Cursor cursor, int offset) {
        ChannelConfig entity = new ChannelConfig();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelConfig entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelConfig entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelConfig entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChannelConfig entity) {
        // Unlike getKey, this does not accept a null entity. It reports false when the entity has
        // no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
