/*
 * Control enters through setChapters, which builds the TxtChapter list and passes it to
 * onCategoryFinish. openChapter then reads the current chapter from BookCacheFiles or asks
 * requestChapters for it, and refreshPage or reloadChapter opens it again once its text is cached.
 * layoutChapter splits the text into mPages only when the view has a size and the status is
 * STATUS_FINISH. drawPage paints one bitmap, which PageView copies in onDraw. mStatus,
 * mChapterPos, mPageIndex and mRestorePage together decide what is drawn and which page a newly
 * opened chapter starts on.
 */
package com.example.lib_novel_sdk.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.BookRecordBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.lib_common_moudle.utils.StringUtils;
import com.example.lib_db_moudle.bean.TxtChapter;
import com.example.lib_novel_sdk.view.cache.BookCacheFiles;
import com.example.lib_novel_sdk.view.cache.DimenUtils;
import com.example.lib_novel_sdk.view.cache.ReadSettingManager;
import com.example.lib_novel_sdk.view.db.BookDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader engine behind a PageView: holds the book's chapters, opens a chapter from the cache
 * (asking the listener for texts not cached yet), lays its text out in pages that fit the view at
 * the current text size, turns pages and chapters, and draws the page (or the loading, error or
 * lock page). Reading progress is kept as the book's BookRecordBean.
 */
public class PageLoader {
    /**
     * drawPage picks the bottom tip from the status; only STATUS_FINISH has pages to show, turn or
     * skip within.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_LOCK = 4;
    /**
     * Value of TxtChapter.lock for a chapter locked for this user; CategoryAdapter checks the same
     * value 1.
     */
    private static final int LOCKED = 1;

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        /** The texts of these chapters are wanted (not cached). */
        void requestChapters(List<TxtChapter> requestChapters);

        /**
         * Gets mChapters itself, which later calls to setChapters clear and refill in place.
         */
        void onCategoryFinish(List<TxtChapter> chapters);

        /**
         * Sent on every layout of the chapter and always followed by onPageChange with the settled
         * index.
         */
        void onPageCountChange(int count);

        void onPageChange(int pos);

        void onRefreshCategory();

        /** The chapter list or a chapter's text could not be had. */
        void showReload();
    }

    public interface OnPageShowListener {
        void showFeedback(android.graphics.Bitmap feedbackIcon, float leftX, float topY);

        void showAdPage(boolean isAdView);

        /** A locked chapter's page was drawn; -101/-101 tells that the chapter shown has no lock. */
        void showLockView(Canvas canvas, int pos, int visibleWidth, int bottomRegionHeight, int topRegionHeight);

        /**
         * Sent by nextPage only when the last page of the last chapter is shown with its text laid
         * out.
         */
        void showReadEnd();

        /**
         * Called only on the lock page, right after showLockView, with y at the baseline of the
         * last title line.
         */
        void showVideoView(Canvas canvas, float visibleWidth, float topY);
    }

    private final PageView mPageView;
    private final CollBookBean mCollBook;
    /**
     * The list as last given to setChapters; updateChapterInfo copies titles and locks from it by
     * index.
     */
    private List<BookChapterBean> mBookChapters;
    private final List<TxtChapter> mChapters = new ArrayList<>();
    /**
     * Pages of the open chapter, each a list of ready-to-draw lines; page 0 begins with the title
     * lines.
     */
    private List<List<String>> mPages = new ArrayList<>();
    /**
     * How many lines at the top of page 0 are title lines, drawn with mTitlePaint.
     */
    private int mTitleLines;
    private String mChapterText;
    private int mChapterPos;
    /**
     * Last chapter reported through onChapterChange; starting at -1 makes the first open always
     * report.
     */
    private int mShownChapter = -1;
    private int mPageIndex;
    /** Page to show when the chapter's text is there (saved progress, or the last page going back); -1 none. */
    private int mRestorePage = -1;
    private int mStatus = STATUS_LOADING;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Same margin on all four sides: text starts mMargin from the left and the tip's baseline sits
     * mMargin above the bottom.
     */
    private final int mMargin = DimenUtils.dpToPx(16);
    private int mWidth;
    private int mHeight;
    /**
     * Reused across draws; prepareDisplay nulls it so the next draw makes one of the new size.
     */
    private Bitmap mBitmap;
    private int mBgColor;
    private OnPageChangeListener mChangeListener;
    private OnPageShowListener mShowListener;

    PageLoader(PageView pageView, CollBookBean collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        setPaints(ReadSettingManager.getInstance().getTextSize(), ReadSettingManager.getInstance().isNightMode());
        // The saved page is only applied once the chapter's text is there; mChapterPos may be out
        // of range here until setChapters clamps it.
        BookRecordBean record = BookDbHelper.getInstance().getBookRecord(collBook.get_id());
        if (record != null) {
            mChapterPos = record.getChapter();
            mRestorePage = record.getPagePos();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mChangeListener = listener;
    }

    public void setOnPageShowListener(OnPageShowListener listener) {
        mShowListener = listener;
    }

    /** The view got its size: lays the chapter out again to fit. */
    void prepareDisplay(int width, int height) {
        mWidth = width;
        mHeight = height;
        mBitmap = null;
        layoutChapter();
        drawPage();
    }

    Bitmap getBitmap() {
        return mBitmap;
    }

    public void setChapters(List<BookChapterBean> bookChapters) {
        mBookChapters = bookChapters;
        // A chapter held already stays the same object, so a price that comes for it later is shown.
        Map<String, TxtChapter> held = new HashMap<>();
        for (TxtChapter chapter : mChapters) held.put(chapter.chapterId, chapter);
        mChapters.clear();
        // The held chapters are already dropped here, so an empty list leaves no chapters and an
        // error page.
        if (bookChapters == null || bookChapters.isEmpty()) {
            mStatus = STATUS_ERROR;
            drawPage();
            mChangeListener.showReload();
            return;
        }
        for (BookChapterBean bean : bookChapters) {
            TxtChapter chapter = held.containsKey(bean.getId()) ? held.get(bean.getId()) : new TxtChapter();
            chapter.bookId = mCollBook.get_id();
            chapter.chapterId = bean.getId();
            chapter.link = "";
            chapter.title = bean.getTitle();
            chapter.lock = bean.getLock();
            // Any non-zero lock counts as paid, while openChapter and drawPage treat only lock ==
            // LOCKED as locked.
            chapter.paid = bean.getLock() != 0;
            mChapters.add(chapter);
        }
        // Keeps a saved position inside the new list, e.g. chapter 40 with 30 chapters becomes 29;
        // the list is not empty here, so size - 1 is at least 0.
        mChapterPos = Math.max(0, Math.min(mChapterPos, mChapters.size() - 1));
        mChangeListener.onCategoryFinish(mChapters);
    }

    /** Takes the titles and locks of the chapter list after a chapter's state changed. */
    public void updateChapterInfo() {
        // Matches by index, not by id, stops at the shorter list and does nothing before
        // setChapters has run.
        for (int i = 0; mBookChapters != null && i < mChapters.size() && i < mBookChapters.size(); i++) {
            mChapters.get(i).title = mBookChapters.get(i).getTitle();
            mChapters.get(i).lock = mBookChapters.get(i).getLock();
            mChapters.get(i).paid = mBookChapters.get(i).getLock() != 0;
        }
    }

    public List<BookChapterBean> getBookChapters() {
        return mBookChapters;
    }

    public List<TxtChapter> getChapters() {
        return mChapters;
    }

    public List<TxtChapter> getChapterCategory() {
        return mChapters;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    /**
     * Opens nothing; the next reloadChapter or refreshPage opens this chapter at page 0, since the
     * saved page is dropped.
     */
    public void setChapterPos(int pos) {
        mChapterPos = pos;
        mPageIndex = 0;
        mRestorePage = -1;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public int getPageStatus() {
        return mStatus;
    }

    public void reloadChapter() {
        reloadChapter(mChapterPos);
    }

    public void reloadChapter(int pos) {
        if (mChapters.isEmpty()) return;
        mChapterPos = Math.max(0, Math.min(pos, mChapters.size() - 1));
        // request is true, so a chapter without cached text is asked for.
        openChapter(true);
    }

    /** Draws the page again; a chapter still waiting opens now if its text has come. */
    public void refreshPage() {
        if (mStatus != STATUS_FINISH && !mChapters.isEmpty()) {
            // request is false here, so nothing new is asked for; a locked chapter without text
            // becomes STATUS_LOCK.
            openChapter(false);
        } else {
            drawPage();
        }
    }

    public void showLoading() {
        mStatus = STATUS_LOADING;
        drawPage();
    }

    public void setChapterError() {
        mStatus = STATUS_ERROR;
        drawPage();
        mChangeListener.showReload();
    }

    public void resetState() {
        mStatus = STATUS_LOADING;
        // The old pages stay in mPages, but drawPage ignores them while the status is not
        // STATUS_FINISH.
        mChapterText = null;
        drawPage();
    }

    /**
     * Callers make sure mChapters is not empty and mChapterPos lies within it before calling.
     */
    private void openChapter(boolean request) {
        TxtChapter chapter = mChapters.get(mChapterPos);
        if (mShownChapter != mChapterPos) {
            mShownChapter = mChapterPos;
            mChangeListener.onChapterChange(mChapterPos);
        }
        // A chapter locked for this user shows no cached text (another user's reading may have cached it).
        String text = chapter.lock == LOCKED ? null : BookCacheFiles.readChapter(chapter.bookId, chapter.chapterId);
        if (text != null) {
            mStatus = STATUS_FINISH;
            mChapterText = text;
            // prePage sets Integer.MAX_VALUE here, and layoutChapter clamps it to the last page,
            // e.g. index 11 of 12 pages.
            if (mRestorePage >= 0) mPageIndex = mRestorePage;
            mRestorePage = -1;
            // Without a view size this lays nothing out yet; prepareDisplay does it once the size
            // comes.
            layoutChapter();
        } else if (request) {
            mStatus = STATUS_LOADING;
            List<TxtChapter> wanted = new ArrayList<>();
            wanted.add(chapter);
            // The next chapter comes along when it can be read, so paging on needs no wait.
            if (mChapterPos + 1 < mChapters.size()) {
                TxtChapter next = mChapters.get(mChapterPos + 1);
                if (next.lock != LOCKED && BookCacheFiles.readChapter(next.bookId, next.chapterId) == null) wanted.add(next);
            }
            mChangeListener.requestChapters(wanted);
        } else if (chapter.lock == LOCKED) {
            mStatus = STATUS_LOCK;
        }
        drawPage();
    }

    public boolean nextPage() {
        if (mStatus == STATUS_FINISH && mPageIndex < mPages.size() - 1) {
            mPageIndex++;
            drawPage();
            mChangeListener.onPageChange(mPageIndex);
            return true;
        }
        // hasNextChapter opens the next chapter at page 0, even from a loading or error page.
        if (hasNextChapter()) return true;
        if (mStatus == STATUS_FINISH && mShowListener != null) mShowListener.showReadEnd();
        return false;
    }

    public boolean prePage() {
        if (mStatus == STATUS_FINISH && mPageIndex > 0) {
            mPageIndex--;
            drawPage();
            mChangeListener.onPageChange(mPageIndex);
            return true;
        }
        // Reached from page 0, or from any page when the chapter is not laid out.
        if (mChapterPos <= 0 || mChapters.isEmpty()) return false;
        // The previous chapter opens at its last page.
        mChapterPos--;
        mRestorePage = Integer.MAX_VALUE;
        openChapter(true);
        return true;
    }

    /** Opens the previous chapter; false when this is the first. */
    public boolean hasPreChapter() {
        if (mChapterPos <= 0 || mChapters.isEmpty()) return false;
        // Unlike prePage, this opens the previous chapter at its first page.
        skipToChapter(mChapterPos - 1);
        return true;
    }

    /** Opens the next chapter; false when this is the last. */
    public boolean hasNextChapter() {
        if (mChapterPos + 1 >= mChapters.size()) return false;
        skipToChapter(mChapterPos + 1);
        return true;
    }

    public void skipToChapter(int pos) {
        if (pos < 0 || pos >= mChapters.size()) return;
        mChapterPos = pos;
        mPageIndex = 0;
        mRestorePage = -1;
        openChapter(true);
    }

    public void skipToPage(int page) {
        if (mStatus != STATUS_FINISH) return;
        // Clamped to the laid-out pages, e.g. page 50 of 12 pages shows index 11.
        mPageIndex = Math.max(0, Math.min(page, mPages.size() - 1));
        drawPage();
        mChangeListener.onPageChange(mPageIndex);
    }

    public void setNightMode(boolean nightMode) {
        ReadSettingManager.getInstance().setNightMode(nightMode);
        // Only the colours change, so the pages are drawn again without a new layout.
        setPaints(getTextSize(), nightMode);
        drawPage();
    }

    public int getTextSize() {
        // The float paint size is truncated, e.g. 47.9 px reads as 47.
        return (int) mTextPaint.getTextSize();
    }

    /** Text size in px; the chapter is laid out again. */
    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        setPaints(textSize, ReadSettingManager.getInstance().isNightMode());
        layoutChapter();
        drawPage();
    }

    /** Keeps where reading stopped; a book in the library also keeps its read chapter. */
    public void saveProgress(boolean isCollected) {
        if (mChapters.isEmpty()) return;
        BookRecordBean record = new BookRecordBean();
        record.setBookId(mCollBook.get_id());
        record.setChapter(mChapterPos);
        // The page index depends on the text size and view size at the time; a different size on
        // the next start only clamps it in layoutChapter.
        record.setPagePos(mPageIndex);
        BookDbHelper.getInstance().saveBookRecord(record);
        if (isCollected) {
            // Stored 1-based, e.g. the first chapter is saved as 1.
            mCollBook.setReadChapter(mChapterPos + 1);
            mCollBook.setLastChapter(mChapters.get(mChapterPos).title);
            mCollBook.setLastRead(StringUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            BookDbHelper.getInstance().saveCollBook(mCollBook);
        }
    }

    public void release() {
        mChangeListener = null;
        mShowListener = null;
        mBitmap = null;
    }

    private void setPaints(int textSize, boolean nightMode) {
        int textColor = nightMode ? Color.rgb(0x8A, 0x8A, 0x8A) : Color.rgb(0x33, 0x33, 0x33);
        mBgColor = nightMode ? Color.rgb(0x1E, 0x1E, 0x1E) : Color.rgb(0xF5, 0xEF, 0xDF);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);
        // Titles are 1.25 times the body size, e.g. 48 px text gives 60 px titles.
        mTitlePaint.setTextSize(textSize * 1.25f);
        mTitlePaint.setColor(textColor);
    }

    private static float lineHeight(Paint paint) {
        // Every line takes 1.5 times its paint's size, e.g. 72 px for 48 px text.
        return paint.getTextSize() * 1.5f;
    }

    /** Lays the chapter text out in pages and settles the page index within them. */
    private void layoutChapter() {
        if (mWidth <= 0 || mHeight <= 0 || mStatus != STATUS_FINISH || mChapterText == null) return;
        mPages = new ArrayList<>();
        List<String> page = new ArrayList<>();
        // One body line is reserved for the tip. E.g. height 1920, margin 48 and 72 px lines give
        // room 1752. The first page also starts with one line already counted, while later pages
        // start from 0 and hold 24 lines (24 × 72 = 1728, and a 25th would pass 1752).
        float room = mHeight - 2 * mMargin - lineHeight(mTextPaint);
        float used = lineHeight(mTextPaint);
        mTitleLines = 0;
        for (String line : breakLines(mChapters.get(mChapterPos).title, mTitlePaint)) {
            page.add(line);
            mTitleLines++;
            used += lineHeight(mTitlePaint);
        }
        for (String paragraph : mChapterText.split("\n")) {
            if (paragraph.trim().isEmpty()) continue;
            for (String line : breakLines("    " + paragraph.trim(), mTextPaint)) {
                // The !page.isEmpty() test puts at least one line on each page, even when the room
                // is smaller than a line.
                if (used + lineHeight(mTextPaint) > room && !page.isEmpty()) {
                    mPages.add(page);
                    page = new ArrayList<>();
                    used = 0;
                }
                page.add(line);
                used += lineHeight(mTextPaint);
            }
        }
        // The last page is always added, so a chapter of only blank lines still gives one page
        // with its title.
        mPages.add(page);
        // Keeps the page index within the new pages after a size change or a restore.
        mPageIndex = Math.max(0, Math.min(mPageIndex, mPages.size() - 1));
        mChangeListener.onPageCountChange(mPages.size());
        mChangeListener.onPageChange(mPageIndex);
    }

    /** The lines a text takes at the page's width, broken after a space where one is. */
    private List<String> breakLines(String text, Paint paint) {
        List<String> lines = new ArrayList<>();
        String rest = text == null ? "" : text;
        while (!rest.isEmpty()) {
            // breakText gives how many characters fit the text width; at least 1 is taken, so a
            // width too small for any character still ends the loop.
            int n = Math.max(1, paint.breakText(rest, true, mWidth - 2 * mMargin, null));
            int space = rest.lastIndexOf(' ', n);
            // A line that does not fit breaks after its last space. E.g. "Chapter One Begins" with
            // room for 14 characters: n = 14, the last space is at 11, so n = 12 gives "Chapter
            // One" and leaves "Begins".
            if (n < rest.length() && space > 0) n = space + 1;
            lines.add(rest.substring(0, n).trim());
            rest = rest.substring(n);
        }
        return lines;
    }

    private void drawPage() {
        if (mWidth <= 0 || mHeight <= 0) return;
        if (mBitmap == null) mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawColor(mBgColor);
        StringBuilder shown = new StringBuilder();
        float y = mMargin;
        List<String> lines = new ArrayList<>();
        // The index test keeps drawing safe while the restore index has not been clamped yet.
        if (mStatus == STATUS_FINISH && mPageIndex < mPages.size()) {
            lines = mPages.get(mPageIndex);
        } else if (mStatus == STATUS_LOCK) {
            lines = breakLines(mChapters.get(mChapterPos).title, mTitlePaint);
        }
        for (int i = 0; i < lines.size(); i++) {
            // && binds tighter than ||: every line of the lock page is a title, otherwise only the
            // first mTitleLines lines of page 0.
            boolean title = mStatus == STATUS_LOCK || mPageIndex == 0 && i < mTitleLines;
            Paint paint = title ? mTitlePaint : mTextPaint;
            y += lineHeight(paint);
            canvas.drawText(lines.get(i), mMargin, y, paint);
            shown.append(lines.get(i)).append('\n');
        }
        // On a laid-out page the tip is the page count, e.g. "3/12".
        String tip = mStatus == STATUS_LOADING ? "Loading..." : mStatus == STATUS_ERROR ? "Failed to load"
                : mStatus == STATUS_LOCK ? "This chapter is locked" : (mPageIndex + 1) + "/" + mPages.size();
        canvas.drawText(tip, mMargin, mHeight - mMargin, mTextPaint);
        shown.append(tip);
        // The drawn text and tip become the view's content description, so accessibility services
        // can read the page.
        mPageView.setContentDescription(shown);
        if (mShowListener != null && !mChapters.isEmpty()) {
            if (mStatus == STATUS_LOCK) {
                // The region below the title is height minus y and the region above is y, so the
                // lock view fits under the title.
                mShowListener.showLockView(canvas, mChapterPos, mWidth, (int) (mHeight - y), (int) y);
                mShowListener.showVideoView(canvas, mWidth, y);
            } else {
                // Sent on every other draw, including loading and error pages.
                mShowListener.showLockView(canvas, mChapterPos, -101, -101, 0);
            }
        }
        // Makes PageView's onDraw copy the new bitmap.
        mPageView.invalidate();
    }
}
