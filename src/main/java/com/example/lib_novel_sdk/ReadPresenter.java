/*
 * Runs the reader's network work and reports back through the attached view. loadCategory fetches
 * and converts the chapter list once. loadChapter starts one independent request per chapter, and
 * each request goes through fetchChapter and then onChapter. All subscriptions sit in one
 * CompositeDisposable, so detachView cancels whatever is still running, and each callback checks
 * mView because a reply can arrive after detaching.
 */
package com.example.lib_novel_sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_db_moudle.bean.CategoryBean;
import com.example.lib_db_moudle.bean.ConfigBean;
import com.example.lib_db_moudle.bean.TxtChapter;
import com.example.lib_novel_sdk.impl.ChapterConverter;
import com.example.lib_novel_sdk.view.cache.BookCacheFiles;
import com.example.lib_novel_sdk.view.cache.RxUtils;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.gy.library.network.RetrofitClient;

import java.io.IOException;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the book's chapter list (/api/user/chapters) and chapter texts (/api/chapter). A text the
 * server gives is cached in the book's folder; a locked chapter (402) is reported with lock 1.
 */
public class ReadPresenter implements ReadContract.Presenter {
    private ReadContract.View mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void attachView(ReadContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mDisposables.clear();
        mView = null;
    }

    @Override
    public void loadCategory(CollBookBean collBook) {
        String bookId = collBook.get_id();
        // The blocking request runs inside fromCallable, so the scheduler choice in compose
        // decides its thread. An IOException from reading the body reaches the error branch.
        mDisposables.add(Single.fromCallable(() -> RetrofitClient.getNovelApi().getBookChapters(bookId, AppConfig.channel).blockingFirst().string())
                .map(json -> ChapterConverter.getInstance().toBookChapters(JSON.parseObject(json, CategoryBean.class), bookId, AppConfig.source))
                .compose(RxUtils::applyIoMainSchedulers)
                .subscribe(chapters -> {
                    // An empty list is turned into null, so the view handles "no chapters" and a
                    // failed load as the same case.
                    if (mView != null) mView.showCategory(chapters.isEmpty() ? null : chapters);
                }, e -> {
                    if (mView != null) mView.showCategory(null);
                }));
    }

    @Override
    public void loadChapter(String bookId, List<TxtChapter> chapters) {
        // The requests are not chained, so replies can come back in any order; with three chapters
        // the view may get finishChapter and complete three times.
        for (TxtChapter chapter : chapters) {
            mDisposables.add(Single.fromCallable(() -> fetchChapter(bookId, chapter.chapterId))
                    .compose(RxUtils::applyIoMainSchedulers)
                    .subscribe(answer -> onChapter(chapter, answer), e -> {
                        if (mView != null) mView.errorChapter();
                    }));
        }
    }

    private void onChapter(TxtChapter chapter, JSONObject answer) {
        if (mView == null) return;
        int code = answer.getIntValue("code");
        // Only 200 (text cached) and 402 (locked) go on; any other code, such as 500, reports an
        // error for this chapter.
        if (code != 200 && code != 402) {
            mView.errorChapter();
            return;
        }
        // On 402 the price is written into the shared TxtChapter, so later reads of chapter.cost
        // see the server's value.
        if (code == 402) chapter.cost = answer.getIntValue("cost");
        BookChapterBean stored = BookDbHelper.getInstance().getChapterById(chapter.chapterId);
        ConfigBean config = new ConfigBean();
        config.setUuid(chapter.chapterId);
        config.setLock(answer.getIntValue("lock"));
        config.setTitle(code == 200 ? answer.getString("title") : chapter.title);
        config.setWordCount(stored == null ? "" : stored.getWordCount());
        mView.finishChapter(config);
        mView.complete();
    }

    /**
     * Asks the server for a chapter's text and caches it (code 200); answers the server's reply.
     */
    public static JSONObject fetchChapter(String bookId, String chapterId) throws IOException {
        // Static and blocking, so it must be called off the main thread. Only a 200 reply writes
        // the content to the book's cache, and the parsed reply is returned in every case.
        JSONObject answer = JSON.parseObject(RetrofitClient.getNovelApi().getChapter(bookId, chapterId).blockingFirst().string());
        if (answer.getIntValue("code") == 200) {
            BookCacheFiles.saveChapter(bookId, chapterId, answer.getString("content"));
        }
        return answer;
    }
}
