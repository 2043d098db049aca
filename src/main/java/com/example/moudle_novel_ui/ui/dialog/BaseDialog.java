package com.example.moudle_novel_ui.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    /**
     * Only subclasses can construct this, and it passes their Context on to Dialog.
     */
    protected BaseDialog(Context context) {
        super(context);
    }
}
