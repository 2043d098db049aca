package com.example.lib_novel_library.ui;

import com.example.lib_common_moudle.baseui.ui.MyBaseFragment;

/**
 * Base of the novel fragments: the page frame and the Payload events of MyBaseFragment.
 */
public abstract class CommonBaseFragment extends MyBaseFragment {
}
