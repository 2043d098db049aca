package com.example.lib_novel_sdk.impl;

import com.box.lib_apidata.db.novel.BookChapterBean;
import com.example.lib_db_moudle.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/** Turns the server's chapter list into the chapters the database and the reader keep. */
public class ChapterConverter {
    private static final ChapterConverter INSTANCE = new ChapterConverter();

    public static ChapterConverter getInstance() {
        return INSTANCE;
    }

    /** One BookChapterBean per item, in the list's order (id = the chapter's uuid); source is the app's platform. */
    public List<BookChapterBean> toBookChapters(CategoryBean category, String bookId, String source) {
        List<BookChapterBean> chapters = new ArrayList<>();
        if (category == null || category.getItems() == null) return chapters;
        for (CategoryBean.CategoryItemBean item : category.getItems()) {
            BookChapterBean chapter = new BookChapterBean();
            chapter.setId(item.getUuid());
            chapter.setBookId(bookId);
            chapter.setTitle(item.getTitle());
            chapter.setWordCount(item.getWordCount());
            chapter.setLock(item.getLock());
            chapters.add(chapter);
        }
        return chapters;
    }
}
