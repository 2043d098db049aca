package com.example.lib_novel_library.ui;

import com.example.lib_common_moudle.baseui.ui.MyBaseActivity;

/**
 * Base of the novel screens: the page frame and the Payload events of MyBaseActivity.
 */
public abstract class CommonBaseActivity extends MyBaseActivity {
}
