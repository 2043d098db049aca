/*
 * Maps RozAdBean objects to a five-column SQLite table keyed by the integer AD_ID, as overrides of
 * greenDAO's AbstractDao. Column order is shared by the Properties ordinals, the CREATE statement,
 * the one-based bind indexes in bindValues and the cursor offsets in readEntity, so changing a
 * column means changing all four in step. Nullable text fields pass through the bind and string
 * helpers, AD_TYPE is a primitive int stored NOT NULL, and updateKeyAfterInsert writes SQLite's
 * rowid back into adId.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.advertisement.RozAdBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ROZ_AD_BEAN". */
public class RozAdBeanDao extends AbstractDao<RozAdBean, Long> {

    public static final String TABLENAME = "ROZ_AD_BEAN";

    public static class Properties {
        public final static Property AdId = new Property(0, Long.class, "adId", true, "AD_ID");
        public final static Property LocationId = new Property(1, String.class, "locationId", false, "LOCATION_ID");
        /**
         * A primitive int, which is why the column is NOT NULL and is read without a null check.
         */
        public final static Property AdType = new Property(2, int.class, "adType", false, "AD_TYPE");
        public final static Property ActType = new Property(3, String.class, "actType", false, "ACT_TYPE");
        public final static Property LandingUrl = new Property(4, String.class, "landingUrl", false, "LANDING_URL");
    }

    public RozAdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AD_ID as INTEGER PRIMARY KEY aliases the rowid, so a row inserted with adId null gets
        // its id from SQLite.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ROZ_AD_BEAN\" " +
                "(\"AD_ID\" INTEGER PRIMARY KEY," +
                "\"LOCATION_ID\" TEXT," +
                "\"AD_TYPE\" INTEGER NOT NULL," +
                "\"ACT_TYPE\" TEXT," +
                "\"LANDING_URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROZ_AD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RozAdBean entity) {
        // Clears the reused statement first, since the helpers skip null values and would
        // otherwise leave the previous entity's strings bound.
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        bind(stmt, 2, entity.getLocationId());
        // Bound unconditionally, matching the NOT NULL column.
        stmt.bindLong(3, entity.getAdType());
        bind(stmt, 4, entity.getActType());
        bind(stmt, 5, entity.getLandingUrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RozAdBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RozAdBean readEntity(Cursor cursor, int offset) {
        RozAdBean entity = new RozAdBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RozAdBean entity, int offset) {
        // Offsets are relative, so with offset 3 the five fields come from columns 3 through 7.
        entity.setAdId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLocationId(string(cursor, offset + 1));
        entity.setAdType(cursor.getInt(offset + 2));
        entity.setActType(string(cursor, offset + 3));
        entity.setLandingUrl(string(cursor, offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(RozAdBean entity, long rowId) {
        // For example, an insert that SQLite stores as rowid 12 leaves getAdId() returning 12.
        entity.setAdId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RozAdBean entity) {
        return entity != null ? entity.getAdId() : null;
    }

    @Override
    public boolean hasKey(RozAdBean entity) {
        return entity.getAdId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Leaves the parameter unbound for null, so after clearBindings it goes in as NULL.
     */
    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Checks isNull so a NULL column becomes a null field.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
