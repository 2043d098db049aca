/*
 * Maps User objects to a SQLite table keyed by the text column UID, with four further nullable
 * text columns, as overrides of greenDAO's AbstractDao. The key is not generated by SQLite: the
 * entity must carry its uid before insert, and updateKeyAfterInsert just hands that uid back.
 * Every field is a String, so bindValues and readEntity go through the null-aware bind and string
 * helpers at matching positions.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.entities.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER". */
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * The true flag makes uid the primary key; its ordinal 0 matches the first column and the
         * offset read by readKey.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Pid = new Property(1, String.class, "pid", false, "PID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property InviteCode = new Property(4, String.class, "inviteCode", false, "INVITE_CODE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // UID is TEXT PRIMARY KEY NOT NULL, so it is not a rowid alias and a row without a uid is
        // rejected.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER\" " +
                "(\"UID\" TEXT PRIMARY KEY NOT NULL," +
                "\"PID\" TEXT," +
                "\"NICKNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"INVITE_CODE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        stmt.clearBindings();
        // A null uid is left unbound and so inserted as NULL, which the NOT NULL constraint
        // refuses.
        bind(stmt, 1, entity.getUid());
        bind(stmt, 2, entity.getPid());
        bind(stmt, 3, entity.getNickname());
        bind(stmt, 4, entity.getAvatar());
        bind(stmt, 5, entity.getInviteCode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return string(cursor, offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setUid(string(cursor, offset));
        entity.setPid(string(cursor, offset + 1));
        entity.setNickname(string(cursor, offset + 2));
        entity.setAvatar(string(cursor, offset + 3));
        entity.setInviteCode(string(cursor, offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // rowId is ignored because the key is the text uid, not the rowid; e.g. an insert at rowid
        // 5 still yields the uid that was set.
        return entity.getUid();
    }

    @Override
    public String getKey(User entity) {
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Expects a non-null entity; a null uid reports no key.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Shared by readKey and readEntity so a NULL column becomes null for every field.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
