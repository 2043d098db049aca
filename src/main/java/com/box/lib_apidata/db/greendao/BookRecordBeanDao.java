/*
 * Keeps one reading position per book in BOOK_RECORD_BEAN: the book's text id as primary key, plus
 * a chapter number and a page position. greenDAO binds an entity's fields through bindValues for
 * writes and rebuilds entities from cursors through readEntity. Because the key is a TEXT primary
 * key, SQLite allows only one row per book id.
 */
package com.box.lib_apidata.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.box.lib_apidata.db.novel.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BOOK_RECORD_BEAN". */
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    public static class Properties {
        /**
         * BookId is the key, so getKey, hasKey and readKey all read it. Chapter and PagePos follow
         * at ordinals 1 and 2, the same order as the table columns.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Chapter = new Property(1, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(2, int.class, "pagePos", false, "PAGE_POS");
    }

    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BOOK_RECORD_BEAN\" " +
                "(\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"CHAPTER\" INTEGER NOT NULL," +
                "\"PAGE_POS\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Cleared so a null book id is left as NULL rather than keeping the value bound last. A
        // NULL book id would then break the NOT NULL key.
        stmt.clearBindings();
        bind(stmt, 1, entity.getBookId());
        stmt.bindLong(2, entity.getChapter());
        // Chapter and page position are ints, so they are always bound, which matches their NOT
        // NULL columns.
        stmt.bindLong(3, entity.getPagePos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return string(cursor, offset);
    }

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        BookRecordBean entity = new BookRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // The fields are read at offset, offset plus 1 and offset plus 2. For example, offset 0
        // yields bookId, chapter and pagePos from columns 0, 1 and 2.
        entity.setBookId(string(cursor, offset));
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setPagePos(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // The key is the book id set before insert, so the row id SQLite returned is not used.
        return entity.getBookId();
    }

    @Override
    public String getKey(BookRecordBean entity) {
        return entity != null ? entity.getBookId() : null;
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        return entity.getBookId() != null;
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
     * A NULL column reads back as null rather than as a string.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
