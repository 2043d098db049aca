/*
 * Maps BookChapterBean objects to the six-column BOOK_CHAPTER_BEAN table for greenDAO. bindValues
 * writes an entity's fields as numbered statement parameters in column order, and readEntity reads
 * them back from a cursor at the same relative positions. The key is the text ID column, not
 * SQLite's row id, so entities must carry their own id. Two private helpers keep null strings as
 * NULL in both directions.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.db.novel.BookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BOOK_CHAPTER_BEAN". */
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the column order in createTable. bindValues uses ordinal plus one
         * as the parameter index, and readEntity uses offset plus ordinal as the cursor column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property WordCount = new Property(3, String.class, "wordCount", false, "WORD_COUNT");
        public final static Property Lock = new Property(4, int.class, "lock", false, "LOCK");
        public final static Property AutoLock = new Property(5, boolean.class, "autoLock", false, "AUTO_LOCK");
    }

    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ID is a TEXT primary key declared NOT NULL, so SQLite will not fill it in, and an insert
        // with a null id is rejected. LOCK and AUTO_LOCK come from primitive fields, which always
        // bind a value, so they can be NOT NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\" " +
                "(\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"BOOK_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"WORD_COUNT\" TEXT," +
                "\"LOCK\" INTEGER NOT NULL," +
                "\"AUTO_LOCK\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Clearing matters because bind skips null strings. A skipped parameter then stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getBookId());
        bind(stmt, 3, entity.getTitle());
        bind(stmt, 4, entity.getWordCount());
        stmt.bindLong(5, entity.getLock());
        // Booleans are stored as 1 or 0, and readEntity reads them back with getShort != 0. So
        // true binds 1 and reads back as true.
        stmt.bindLong(6, entity.getAutoLock() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return string(cursor, offset);
    }

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        BookChapterBean entity = new BookChapterBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Each column is read at offset plus its ordinal. For example, with offset 2 the ID comes
        // from column 2 and AUTO_LOCK from column 7.
        entity.setId(string(cursor, offset));
        entity.setBookId(string(cursor, offset + 1));
        entity.setTitle(string(cursor, offset + 2));
        entity.setWordCount(string(cursor, offset + 3));
        entity.setLock(cursor.getInt(offset + 4));
        entity.setAutoLock(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // rowId is ignored because the key is the text ID the entity already holds.
        return entity.getId();
    }

    @Override
    public String getKey(BookChapterBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        return entity.getId() != null;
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

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
