package com.example.moudle_novel_ui.ui.dialog;

import android.app.Dialog;

public class BaseDialog extends Dialog {
    /**
     * Only subclasses can construct this, and it passes no Context to Dialog.
     */
    protected BaseDialog() {
        super(null);
    }
}
