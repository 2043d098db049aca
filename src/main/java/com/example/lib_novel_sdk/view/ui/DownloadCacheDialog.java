/*
 * Offers a button that walks the book's saved chapter list in the background and reports how many
 * chapters are now readable offline. A chapter counts if its file is already in BookCacheFiles or
 * if ReadPresenter.fetchChapter answers with code 200. setBookId must be called before the button
 * is tapped. release stops a running download and closes the dialog.
 */
package com.example.lib_novel_sdk.view.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.box.lib_apidata.db.novel.BookChapterBean;
import com.example.app_sdk.R;
import com.example.lib_novel_sdk.ReadPresenter;
import com.example.lib_novel_sdk.view.cache.BookCacheFiles;
import com.example.lib_novel_sdk.view.cache.RxUtils;
import com.example.lib_novel_sdk.view.db.BookDbHelper;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/** Downloads the book's readable chapters (free or bought) for reading offline, telling how many it got. */
public class DownloadCacheDialog extends Dialog {
    private String bookId;
    private Disposable download;

    public DownloadCacheDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_download_cache);
        TextView message = findViewById(R.id.download_cache_msg);
        findViewById(R.id.download_cache_start).setOnClickListener(v -> {
            message.setText("Downloading...");
            // Disposing the earlier run means only the latest tap's result or error reaches the
            // message.
            if (download != null) download.dispose();
            download = Single.fromCallable(this::downloadAll).compose(RxUtils::applyIoMainSchedulers)
                    .subscribe(n -> message.setText(n + " chapters downloaded"), e -> message.setText("Download failed, please try again"));
        });
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Example: 10 chapters, 4 already cached and 3 fetched with code 200 gives 7. An exception
     * from the list query or a fetch ends the whole run, and the dialog shows the failure text.
     */
    private int downloadAll() throws Exception {
        int count = 0;
        for (BookChapterBean chapter : BookDbHelper.getInstance().getChapterList(bookId).blockingGet()) {
            // A cached chapter counts without a network call, because the fetch is only tried when
            // readChapter returns null.
            if (BookCacheFiles.readChapter(bookId, chapter.getId()) != null
                    || ReadPresenter.fetchChapter(bookId, chapter.getId()).getIntValue("code") == 200) count++;
        }
        return count;
    }

    public void release(Activity activity) {
        // Disposing first keeps a late result from writing into the message of a dialog that is
        // gone.
        if (download != null) download.dispose();
        dismiss();
    }
}
