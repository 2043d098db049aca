/*
 * A NestedScrollView that claims a touch gesture once the finger has moved vertically farther than
 * the touch slop from where it went down. After that, child views stop receiving that drag. Each
 * constructor reads the slop from the system, and the first move event raises it to at least 20
 * pixels.
 */
package com.example.moudle_novel_ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MineScrollView extends NestedScrollView {
    public MineScrollView(@NonNull Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); // 获取当前系统的mTouchSlop值，
    }

    public MineScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); // 获取当前系统的mTouchSlop值，
    }

    public MineScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); // 获取当前系统的mTouchSlop值，
    }

    private int mTouchSlop;
    private int downY;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used, so the reference point does not shift as the content
                // scrolls.
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                if (mTouchSlop < 20) { //滑动阈值至少为20，用于判断用户的滑动意图
                    mTouchSlop = 20;
                }
                // Example: with a slop of 20, a press at 300 and a move to 325 gives 25 > 20, so
                // the gesture is intercepted. Horizontal movement is not counted.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
                break;
        }
        // Other actions, and moves still within the slop, fall back to NestedScrollView's own
        // interception.
        return super.onInterceptTouchEvent(ev);
    }
}
