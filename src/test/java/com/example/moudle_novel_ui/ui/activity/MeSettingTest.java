/*
 * Checks two rows of the settings screen. Tapping the lock row's overlay view turns the checkbox
 * on, after which both the local "sp_auto_lock" flag and the user's record on the test server show
 * auto-lock as true. A saved book then disappears from the book database once the first settings
 * row is tapped and its confirm dialog is accepted.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertTrue;

/** J18: the auto-lock switch flips the setting on the server and for the reader; clear cache empties the book DB. */
public class MeSettingTest extends AppTest {
    @Test
    public void autoLockFlipsOnTheServerAndClearCacheEmptiesTheBooks() {
        waitFor("visitor token", () -> UserManager.getInstance().isLogin());
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        CheckBox lock = settings.findViewById(R.id.cb_lock_agree);
        // The click goes to the overlay view_lock_cb, not to the checkbox, and the checked state
        // is polled rather than asserted at once.
        settings.findViewById(R.id.view_lock_cb).performClick();
        waitFor("auto-lock on", lock::isChecked);
        assertTrue(SpHelper.getBoolean("sp_auto_lock", false));
        assertTrue(StubServer.peek("user:" + UserManager.getInstance().getToken()).contains("\"autoLock\":true"));

        // A bare book with only the id "1001" is enough to make the database non-empty before the
        // clear.
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        BookDbHelper.getInstance().saveBook(book);
        try {
            Thread.sleep(1000); // past the rows' shared tap debounce
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ((ViewGroup) settings.findViewById(R.id.li_setting_layout)).getChildAt(0).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getWindow().findViewById(R.id.btn_confirm).performClick();
        // Checked straight after the confirm tap with no wait, so the delete has finished by the
        // time the click returns.
        assertTrue(BookDbHelper.getInstance().getAllBooks().isEmpty());
    }
}
