/*
 * Maps CollBookBean objects to COLL_BOOK_BEAN, a sixteen-column table keyed by the text _ID.
 * bindValues writes an entity's ten strings, three ints and three booleans as numbered parameters
 * in column order. readEntity reads them back from a cursor at offset plus the same positions, and
 * readKey takes the key alone from the first of them. Two private helpers map null strings to NULL
 * and back. Since the key is text, SQLite does not assign it, so the entity must have its _id
 * before insert.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.db.novel.CollBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "COLL_BOOK_BEAN". */
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    public static final String TABLENAME = "COLL_BOOK_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 to 15 follow createTable's column order. The bind index is ordinal plus one
         * and the cursor column is offset plus ordinal, so all three places change together.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Category = new Property(4, String.class, "category", false, "CATEGORY");
        public final static Property Tags = new Property(5, String.class, "tags", false, "TAGS");
        public final static Property LastChapter = new Property(6, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Updated = new Property(7, String.class, "updated", false, "UPDATED");
        public final static Property LastRead = new Property(8, String.class, "lastRead", false, "LAST_READ");
        public final static Property BookChapterUrl = new Property(9, String.class, "bookChapterUrl", false, "BOOK_CHAPTER_URL");
        public final static Property IsOverFlag = new Property(10, int.class, "isOverFlag", false, "IS_OVER_FLAG");
        public final static Property ChaptersCount = new Property(11, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property ReadChapter = new Property(12, int.class, "readChapter", false, "READ_CHAPTER");
        public final static Property IsRecommend = new Property(13, boolean.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property IsUpdate = new Property(14, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(15, boolean.class, "isLocal", false, "IS_LOCAL");
    }

    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The ten TEXT columns accept NULL. The six INTEGER columns are NOT NULL because they come
        // from int and boolean fields, which always bind a value.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"COLL_BOOK_BEAN\" " +
                "(\"_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"COVER\" TEXT," +
                "\"CATEGORY\" TEXT," +
                "\"TAGS\" TEXT," +
                "\"LAST_CHAPTER\" TEXT," +
                "\"UPDATED\" TEXT," +
                "\"LAST_READ\" TEXT," +
                "\"BOOK_CHAPTER_URL\" TEXT," +
                "\"IS_OVER_FLAG\" INTEGER NOT NULL," +
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL," +
                "\"READ_CHAPTER\" INTEGER NOT NULL," +
                "\"IS_RECOMMEND\" INTEGER NOT NULL," +
                "\"IS_UPDATE\" INTEGER NOT NULL," +
                "\"IS_LOCAL\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        // Cleared first because bind skips null strings, which then stay NULL instead of keeping
        // the value bound for the previous book.
        stmt.clearBindings();
        bind(stmt, 1, entity.get_id());
        bind(stmt, 2, entity.getTitle());
        bind(stmt, 3, entity.getAuthor());
        bind(stmt, 4, entity.getCover());
        bind(stmt, 5, entity.getCategory());
        bind(stmt, 6, entity.getTags());
        bind(stmt, 7, entity.getLastChapter());
        bind(stmt, 8, entity.getUpdated());
        bind(stmt, 9, entity.getLastRead());
        bind(stmt, 10, entity.getBookChapterUrl());
        // The three int fields are bound directly at parameters 11 to 13. They never skip, which
        // matches their NOT NULL columns.
        stmt.bindLong(11, entity.getIsOverFlag());
        stmt.bindLong(12, entity.getChaptersCount());
        stmt.bindLong(13, entity.getReadChapter());
        // Booleans go in as 1 or 0 at parameters 14 to 16, and readEntity turns them back with
        // getShort != 0.
        stmt.bindLong(14, entity.getIsRecommend() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsUpdate() ? 1L : 0L);
        stmt.bindLong(16, entity.isLocal() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return string(cursor, offset);
    }

    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        CollBookBean entity = new CollBookBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        // Each field is read at offset plus its ordinal. For example, with offset 3 the _id comes
        // from column 3, isOverFlag from column 13 and isLocal from column 18.
        entity.set_id(string(cursor, offset));
        entity.setTitle(string(cursor, offset + 1));
        entity.setAuthor(string(cursor, offset + 2));
        entity.setCover(string(cursor, offset + 3));
        entity.setCategory(string(cursor, offset + 4));
        entity.setTags(string(cursor, offset + 5));
        entity.setLastChapter(string(cursor, offset + 6));
        entity.setUpdated(string(cursor, offset + 7));
        entity.setLastRead(string(cursor, offset + 8));
        entity.setBookChapterUrl(string(cursor, offset + 9));
        entity.setIsOverFlag(cursor.getInt(offset + 10));
        entity.setChaptersCount(cursor.getInt(offset + 11));
        entity.setReadChapter(cursor.getInt(offset + 12));
        // Any non-zero stored value reads as true, so 1 becomes true and 0 becomes false.
        entity.setIsRecommend(cursor.getShort(offset + 13) != 0);
        entity.setIsUpdate(cursor.getShort(offset + 14) != 0);
        entity.setIsLocal(cursor.getShort(offset + 15) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        // The row id is not used, because the key is the text _id already on the entity.
        return entity.get_id();
    }

    @Override
    public String getKey(CollBookBean entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(CollBookBean entity) {
        // Unlike getKey, this requires a non-null entity. It is false only while _id is unset.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Skipping null leaves the cleared parameter as NULL. For the _ID column, that makes an insert
     * fail its NOT NULL constraint.
     */
    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Checks isNull first so a NULL column becomes null rather than whatever getString would
     * return.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
