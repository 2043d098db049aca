/*
 * Maps ChannelItem entities to CHANNEL_ITEM, a table holding just the integer "_id" key.
 * bindValues supplies that id to greenDAO's write statements, and readEntity and readKey build an
 * entity back from a cursor row. When an entity is inserted with a null id, SQLite picks a row id
 * for the INTEGER PRIMARY KEY, and updateKeyAfterInsert copies it into the entity.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.channel.ChannelItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHANNEL_ITEM". */
public class ChannelItemDao extends AbstractDao<ChannelItem, Long> {

    public static final String TABLENAME = "CHANNEL_ITEM";

    public static class Properties {
        /**
         * Ordinal 0 marks both this column's position in the table and its offset within a cursor
         * row read by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ChannelItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHANNEL_ITEM\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelItem entity) {
        // Clearing first means a missing id goes in as NULL for SQLite to replace with a row id,
        // rather than as the id bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelItem entity) {
        // The plain SQLiteStatement is wrapped so that both statement kinds share one binding
        // path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChannelItem readEntity(Cursor cursor, int offset) {
        ChannelItem entity = new ChannelItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelItem entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChannelItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
