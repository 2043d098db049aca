/*
 * Keeps shelf books, each book's chapter list and reading records in the database session from
 * DBHelper, all behind one shared instance. Books and records are written with insert-or-replace,
 * so saving an existing id overwrites that row. A chapter list is always replaced as a whole
 * inside a transaction. chapterQuery reads it back in insertion order, for both saveChapters and
 * getChapterList.
 */
package com.example.lib_novel_sdk.view.db;

import com.box.lib_apidata.db.DBHelper;
import com.box.lib_apidata.db.greendao.BookChapterBeanDao;
import com.box.lib_apidata.db.greendao.DaoSession;
import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.BookRecordBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.lib_common_base.BaseLibApplication;

import java.util.List;

import io.reactivex.Single;

/** Shelf books, their chapter lists and reading records in the app's database. */
public class BookDbHelper {
    /**
     * Volatile, so a thread that sees the field non-null also sees a fully built helper under the
     * double-checked locking in getInstance.
     */
    private static volatile BookDbHelper instance;
    private final DaoSession session;

    private BookDbHelper() {
        // Built once, in the constructor, from the application context, so every caller shares one
        // DaoSession.
        session = DBHelper.getDaoSession(BaseLibApplication.getmContext());
    }

    public static BookDbHelper getInstance() {
        if (instance == null) {
            synchronized (BookDbHelper.class) {
                if (instance == null) {
                    instance = new BookDbHelper();
                }
            }
        }
        return instance;
    }

    public List<CollBookBean> getAllBooks() {
        return session.getCollBookBeanDao().loadAll();
    }

    public CollBookBean getCollBook(String bookId) {
        // A lookup by primary key; greenDAO's load gives null when no book has that id.
        return session.getCollBookBeanDao().load(bookId);
    }

    public CollBookBean queryBook(String bookId) {
        return getCollBook(bookId);
    }

    public void saveCollBook(CollBookBean book) {
        session.getCollBookBeanDao().insertOrReplace(book);
    }

    public void saveBook(CollBookBean book) {
        saveCollBook(book);
    }

    public void deleteBook(String bookId) {
        // Removes only the shelf row; the book's chapters and reading record stay until clearAll.
        session.getCollBookBeanDao().deleteByKey(bookId);
    }

    /** Replaces the stored chapter list of the book; a null or empty list leaves it as it is. */
    public void saveChapters(List<BookChapterBean> chapters, String bookId) {
        // Returning before the transaction means an empty download can never wipe a list that is
        // already saved.
        if (chapters == null || chapters.isEmpty()) return;
        BookChapterBeanDao dao = session.getBookChapterBeanDao();
        // The delete and the insert commit together, so a reader never sees the book with no
        // chapters or with old and new chapters mixed.
        session.runInTx(() -> {
            dao.deleteInTx(chapterQuery(bookId));
            for (BookChapterBean chapter : chapters) {
                // Every bean is re-keyed to this book before the insert, whatever bookId it came
                // with, so chapterQuery finds all of them.
                chapter.setBookId(bookId);
            }
            dao.insertOrReplaceInTx(chapters);
        });
    }

    /** The book's chapters in the order they were saved. */
    public Single<List<BookChapterBean>> getChapterList(String bookId) {
        // fromCallable defers the query until subscription and runs it on the subscriber's thread;
        // DownloadCacheDialog blocks on it with blockingGet.
        return Single.fromCallable(() -> chapterQuery(bookId));
    }

    public BookChapterBean getChapterById(String chapterId) {
        return session.getBookChapterBeanDao().load(chapterId);
    }

    public void updateChapter(BookChapterBean chapter) {
        session.getBookChapterBeanDao().update(chapter);
    }

    public BookRecordBean getBookRecord(String bookId) {
        return session.getBookRecordBeanDao().load(bookId);
    }

    public void saveBookRecord(BookRecordBean record) {
        session.getBookRecordBeanDao().insertOrReplace(record);
    }

    /** Deletes every book, chapter and reading record. */
    public void clearAll() {
        // All three tables are emptied in one transaction, so a failure part-way leaves nothing
        // half cleared.
        session.runInTx(() -> {
            session.getCollBookBeanDao().deleteAll();
            session.getBookChapterBeanDao().deleteAll();
            session.getBookRecordBeanDao().deleteAll();
        });
    }

    /**
     * Ordering by rowid gives insertion order, which saveChapters makes the order of the list it
     * was given.
     */
    private List<BookChapterBean> chapterQuery(String bookId) {
        return session.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .orderRaw("rowid")
                .list();
    }
}
