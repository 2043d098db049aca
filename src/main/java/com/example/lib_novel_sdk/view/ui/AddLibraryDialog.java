package com.example.lib_novel_sdk.view.ui;

import android.app.Dialog;
import android.content.Context;

/** The reader's add-to-library prompt (the reader only closes it when it goes). */
public class AddLibraryDialog extends Dialog {
    public AddLibraryDialog(Context context) {
        super(context);
    }
}
