package com.example.moudle_novel_ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/***
 * 自定义TabHost，重写onTabChanged接口
 * 增加对TabHost的Item点击事件监听接口
 */
public class MyFragmentTabHost extends FragmentTabHost {
    private OnTabClickListener mOnTabClickListener = null;
    private boolean isClickLinstener = true;

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    /***
     * tabHost的onTabChanged方法，对于tab增加一层拦截处理
     */
    @Override
    public void onTabChanged(String tabId) {
        // The listener decides whether the switch goes ahead. With none set, the flag keeps its
        // last value, which starts as true, so the tab changes.
        if (mOnTabClickListener != null) {
            isClickLinstener = mOnTabClickListener.onTabClick(tabId);
        }
        if (isClickLinstener) {
            super.onTabChanged(tabId);
        }
    }

    /***
     * tabhost中Item的点击事件监听接口，返回一个bool值，如果true，跳转到对应页面，反之不跳转
     */
    public interface OnTabClickListener {
        public boolean onTabClick(String tabId);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }
}
