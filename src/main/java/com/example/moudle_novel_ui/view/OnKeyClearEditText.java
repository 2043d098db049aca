/*
 * Turns an AppCompatEditText into a field whose right compound drawable works as a clear button.
 * The drawable from the layout is saved, then hidden until the text is non-empty. A TextWatcher
 * shows or hides it on each change. An ACTION_UP inside the right padding empties the text, which
 * hides the button again through the same watcher. ClearIsVisible is called only when the visible
 * state actually flips.
 */
package com.example.moudle_novel_ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box with a clear button at its end: the button shows while there is text, and a tap on it
 * empties the box. ClearIsVisible hears each time the button shows or hides.
 */
public class OnKeyClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private ClearIsVisible clearIsVisible;

    public interface ClearIsVisible {
        void clearIsVisible(boolean isVisible);
    }

    public OnKeyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of getCompoundDrawables is the right drawable; it is saved here before
        // setClearVisible removes it.
        clearDrawable = getCompoundDrawables()[2];
        // Runs before any listener can be set, so this first hide notifies no one.
        setClearVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearIsVisible(ClearIsVisible clearIsVisible) {
        this.clearIsVisible = clearIsVisible;
    }

    private void setClearVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Whether a right drawable is present is the state itself, so repeated calls with the same
        // value neither redraw nor call the listener.
        if ((d[2] != null) == visible) return;
        // The left, top and bottom drawables are passed back unchanged; only the right one is
        // swapped.
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], visible ? clearDrawable : null, d[3]);
        if (clearIsVisible != null) clearIsVisible.clearIsVisible(visible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable's width. Example: width 600 and total right
        // padding 80 means a release at x >= 520 clears. The check on drawable presence means taps
        // there do nothing while the box is empty.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text fires onTextChanged, which hides the button. Returning true keeps
            // the base class from treating the tap as cursor placement.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
