/*
 * Keeps PayFailedCache entities in the PAY_FAILED_CACHE table through greenDAO's AbstractDao. Each
 * row holds a single purchase token string, which is also the primary key. Unlike the row-id DAOs,
 * the key comes from the entity itself. bindValues writes it through the null-skipping bind
 * helper, and the read methods go through string. updateKeyAfterInsert ignores the SQLite row id
 * and returns the token.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.db.novel.PayFailedCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "PAY_FAILED_CACHE". */
public class PayFailedCacheDao extends AbstractDao<PayFailedCache, String> {

    public static final String TABLENAME = "PAY_FAILED_CACHE";

    public static class Properties {
        /**
         * Ordinal 0 maps to cursor offset 0 and bind index 1, and the true flag makes
         * purchaseToken the primary key, held in column PURCHASE_TOKEN.
         */
        public final static Property PurchaseToken = new Property(0, String.class, "purchaseToken", true, "PURCHASE_TOKEN");
    }

    public PayFailedCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // A TEXT primary key is not a row-id alias, so SQLite never generates it, and NOT NULL
        // rejects any row without a token.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PAY_FAILED_CACHE\" " +
                "(\"PURCHASE_TOKEN\" TEXT PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_FAILED_CACHE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayFailedCache entity) {
        stmt.clearBindings();
        // After clearBindings, a null token leaves parameter 1 as NULL, which the NOT NULL column
        // refuses when the insert runs.
        bind(stmt, 1, entity.getPurchaseToken());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayFailedCache entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is simply the token at the given offset, with a NULL column yielding null.
        return string(cursor, offset);
    }

    @Override
    public PayFailedCache readEntity(Cursor cursor, int offset) {
        // Builds the entity with its one-argument constructor rather than a no-argument
        // constructor followed by a setter.
        return new PayFailedCache(string(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, PayFailedCache entity, int offset) {
        entity.setPurchaseToken(string(cursor, offset));
    }

    @Override
    protected final String updateKeyAfterInsert(PayFailedCache entity, long rowId) {
        // The rowId argument is not used. The key is the token the entity already holds, so
        // inserting a token "abc" returns "abc" whatever row id SQLite assigned.
        return entity.getPurchaseToken();
    }

    @Override
    public String getKey(PayFailedCache entity) {
        return entity != null ? entity.getPurchaseToken() : null;
    }

    @Override
    public boolean hasKey(PayFailedCache entity) {
        return entity.getPurchaseToken() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Skips null values so that the parameter keeps the NULL left by clearBindings.
     */
    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static String string(Cursor cursor, int index) {
        // Gives null for a NULL column and the column text otherwise.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
