/*
 * Writes a book and two chapter lists through the BookDbHelper singleton. It then opens a separate
 * DaoSession on the same novel.db file to read them back. It also reads the chapters through the
 * helper's own query.
 */
package com.example.lib_novel_sdk.view.db;

import com.box.lib_apidata.db.greendao.BookChapterBeanDao;
import com.box.lib_apidata.db.greendao.DaoMaster;
import com.box.lib_apidata.db.greendao.DaoSession;
import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.CollBookBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;

/** J31: books and chapter lists written through BookDbHelper are there for a new session over the same file. */
public class BookDbHelperTest extends AppTest {

    /**
     * Builds unsaved chapter beans with only an id and a title made from it; for example, "c2"
     * gives "Chapter c2". The test relies on saveChapters to tie them to the book.
     */
    private static List<BookChapterBean> chapters(String... ids) {
        List<BookChapterBean> list = new ArrayList<>();
        for (String id : ids) {
            BookChapterBean c = new BookChapterBean();
            c.setId(id);
            c.setTitle("Chapter " + id);
            list.add(c);
        }
        return list;
    }

    @Test
    public void booksAndChaptersSurviveARestartAndANewListReplacesTheOld() {
        BookDbHelper db = BookDbHelper.getInstance();
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        book.setTitle("Saved book");
        book.setReadChapter(4);
        db.saveBook(book);
        db.saveChapters(chapters("c1", "c2", "c3"), "1001");
        // The second list shares c3 and c1 with the first. The count of 3 and the order c3, c4, c1
        // below show that it replaces the first list instead of adding to it, and that its order
        // is kept.
        db.saveChapters(chapters("c3", "c4", "c1"), "1001");

        DaoSession restarted = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "novel.db").getWritableDb()).newSession();
        CollBookBean read = restarted.getCollBookBeanDao().load("1001");
        assertEquals("Saved book", read.getTitle());
        assertEquals(4, read.getReadChapter());
        assertEquals(3, restarted.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq("1001")).count());
        List<String> ids = new ArrayList<>();
        for (BookChapterBean c : db.getChapterList("1001").blockingGet()) ids.add(c.getId());
        assertEquals(Arrays.asList("c3", "c4", "c1"), ids);
    }
}
