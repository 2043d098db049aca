package com.example.lib_novel_sdk;

import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.lib_db_moudle.bean.ConfigBean;
import com.example.lib_db_moudle.bean.TxtChapter;

import java.util.List;

/** The reader screen and the presenter that loads its chapter list and chapter texts. */
public interface ReadContract {
    interface View {
        /** The server's chapter list, or null when it could not be had. */
        void showCategory(List<BookChapterBean> bookChapters);

        /** A chapter's text is cached (or the chapter is locked); the config carries its state. */
        void finishChapter(ConfigBean chapterInfoBean);

        void errorChapter();

        void complete();

        void showError();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void loadCategory(CollBookBean collBook);

        void loadChapter(String bookId, List<TxtChapter> chapters);
    }
}
