/*
 * Opens the reading screen for a book and keeps track of open reader activities. The start methods
 * parse a chapter string, then openReadPage builds a CollBookBean with the chapter-list URL and
 * routes to the reader. startReadThrottled keeps static click state and refuses starts that come
 * too often. Reader activities register through addActivity, which closes earlier ones first.
 */
package com.example.lib_novel_sdk.view.cache;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.box.lib_apidata.db.novel.BookRecordBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_novel_sdk.ReadActivity;
import com.example.lib_novel_sdk.view.db.BookDbHelper;

import java.util.ArrayList;
import java.util.List;

public class ReadUtils {

    /**
     * Static list of open reader activities; addActivity keeps it to at most one entry.
     */
    private static List<ReadActivity> activities = new ArrayList<>();

    private static int clickCount = 0;
    private static long lastClickTime = 0L;

    /**
     * 添加书籍阅读页
     */
    public static void addActivity(ReadActivity bookPageActivity) {
        // Earlier readers are finished and cleared before the new one is added.
        finishAllActivities();
        activities.add(bookPageActivity);
    }

    /**
     * 启动阅读接口
     */
    public static void startReadThrottled(Activity mActivity, String mBookId, String mChapter) {
        // clickCount only grows in this class, and each refused call also resets lastClickTime.
        // Example: calls 1 and 2 pass (count 0 to 2); call 3 within a minute is refused; after a
        // minute it passes (count 3); from the seventh pass on, any call within ten minutes of the
        // last is refused.
        if ((System.currentTimeMillis() - lastClickTime) < 1 * 60 * 1000L && clickCount > 1) {
            lastClickTime = System.currentTimeMillis();
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }
        if ((System.currentTimeMillis() - lastClickTime) < 10 * 60 * 1000L && clickCount > 5) {
            lastClickTime = System.currentTimeMillis();
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }
        lastClickTime = System.currentTimeMillis();
        clickCount = clickCount + 1;

        startReadWithChapter(mActivity, mBookId, mChapter, "", "");
    }

    /**
     * 删除书籍阅读页
     */
    public static void removeActivity(ReadActivity bookPageActivity) {
        try {
            activities.remove(bookPageActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁书籍阅读
     */
    public static void finishAllActivities() {
        try {
            if (activities.size() > 0) {
                for (ReadActivity activity : activities) {
                    activity.finish();
                }
                activities.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享书籍链接
     */
    public static void shareBook(Activity mActivity, String mBookId) {
        // Without an activity no chooser can be started, so the call only logs.
        if (mActivity == null) {
            Log.e("shareIntent", "mActivity is null");
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String mShareBookUrl = AppConfig.BASE_URL + "/book/detail?bookId=" + mBookId + "&isImmersed=" + "isImmersed";
        shareIntent.putExtra(Intent.EXTRA_TEXT, mShareBookUrl);
        mActivity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }


    /**
     * 打开阅读
     */
    public static void openRead(Activity mActivity, String mBookId, int mChapter, String bookName, String bookImageUrl) {
        openReadPage(mActivity, mBookId, mChapter, bookName, bookImageUrl, false);
    }

    /**
     * 启动阅读
     *
     * @param mBookId      书籍id
     * @param chapterStart 进入章节序号
     * @param bookName     书籍名称
     * @param bookImageUrl 书籍封面
     */
    public static void openReadPage(Activity mActivity, String mBookId, int chapterStart, String bookName, String bookImageUrl, boolean isCatalog) {
        // Needs a non-empty book id and an activity; otherwise nothing is opened.
        if (TextUtils.isEmpty(mBookId) || mActivity == null) {
            Log.d("ReadUtils", "bookId/mActivity is null");
            return;
        }
        Log.d("ReadUtils", "read start-----");
        CollBookBean bookBean = new CollBookBean();

        bookBean.set_id(mBookId);
        if(!TextUtils.isEmpty(bookImageUrl)) {
            bookBean.setCover(bookImageUrl);
        }
        if(!TextUtils.isEmpty(bookName)) {
            bookBean.setTitle(bookName);
        }
        String bookUrl = AppConfig.BASE_URL + "/api/user/chapters?bookId=" + mBookId + "&channel=" + AppConfig.CHANNEL;
        bookBean.setBookChapterUrl(bookUrl);
        bookBean.setReadChapter(chapterStart);
        Log.d("dove_ReadUtils",chapterStart+"----me-----"+bookBean.getReadChapter());

        BookRecordBean record = null;
        try {
            // A failing database lookup is treated the same as having no saved record.
            record = BookDbHelper.getInstance().getBookRecord(mBookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a saved record and not coming from the catalog, the router gets chapter 0, while
        // bookBean still holds the passed chapterStart.
        if (record != null && !isCatalog) {
            // 从目录页过来用传入的chapter,其他都是从0开始的
            Log.d("ReadUtils", record.toString());
            chapterStart = 0;// 存储了书本信息
        } else {
            Log.d("ReadUtils", "没有存储书本信息");
        }
        RouterUtils.gotoReadActivity(mActivity, bookBean, chapterStart);
        Log.d("ReadUtils", "---read end-----");
    }


    /**
     * 打开阅读
     */
    public static void startRead(Activity mActivity, String mBookId, String mChapter) {
        startReadWithChapter(mActivity, mBookId, mChapter, "", "");
    }


    public static void startReadWithChapter(Activity mActivity, String mBookId, String mChapter, String bookName, String bookImageUrl) {
        int mStartChapter = 0;
        try {
            if (!TextUtils.isEmpty(mChapter)) {
                // A non-numeric chapter such as abc leaves 0; 12 gives 12.
                mStartChapter = Integer.valueOf(mChapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReadUtils.openRead(mActivity, mBookId, mStartChapter, bookName, bookImageUrl);

    }

}
