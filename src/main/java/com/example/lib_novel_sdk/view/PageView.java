/*
 * Shows the bitmap its PageLoader painted and turns touches into page turns. onSizeChanged passes
 * each new size to the loader, so the chapter is laid out again to fit. On ACTION_UP, a movement
 * wider than the touch slop counts as a swipe; otherwise the down position picks the zone. The
 * TouchListener is told first, then the loader turns the page.
 */
package com.example.lib_novel_sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.box.lib_apidata.db.novel.CollBookBean;

/**
 * The page the reader shows. A tap in the middle third asks for the menu, a tap on the left or a
 * swipe to the right turns back, a tap on the right or a swipe to the left turns forward.
 */
public class PageView extends View {
    public interface TouchListener {
        /** False when this touch only closes a menu. */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private float mDownX;
    private boolean mSkipTouch;

    public PageView(Context context) {
        super(context);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageLoader createPageLoader(CollBookBean collBook) {
        mPageLoader = new PageLoader(this, collBook);
        // A view that is already laid out gets no further onSizeChanged, so the size is passed
        // now.
        if (getWidth() > 0) mPageLoader.prepareDisplay(getWidth(), getHeight());
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) mPageLoader.prepareDisplay(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap page = mPageLoader == null ? null : mPageLoader.getBitmap();
        if (page != null) canvas.drawBitmap(page, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a loader or a listener, the touch gets the default View handling.
        if (mPageLoader == null || mTouchListener == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                // The answer on ACTION_DOWN holds for the whole gesture: false makes the following
                // ACTION_UP do nothing.
                mSkipTouch = !mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_UP:
                if (mSkipTouch) break;
                float dx = event.getX() - mDownX;
                // Only the down and up x count, e.g. a slop of 24 px and dx of -100 is a swipe
                // forward.
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    turn(dx < 0);
                } else if (mDownX > getWidth() / 3f && mDownX < getWidth() * 2 / 3f) {
                    mTouchListener.center();
                } else {
                    turn(mDownX >= getWidth() * 2 / 3f);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchListener.cancel();
                break;
        }
        // Returning true keeps the ACTION_UP and ACTION_CANCEL of this gesture coming to this
        // view.
        return true;
    }

    private void turn(boolean next) {
        if (next) {
            mTouchListener.nextPage();
            mPageLoader.nextPage();
        } else {
            mTouchListener.prePage();
            mPageLoader.prePage();
        }
    }
}
