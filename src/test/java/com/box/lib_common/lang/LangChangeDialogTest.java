/*
 * Shows the language dialog over a bare activity and forces its list to lay out so that row views
 * exist. It then taps a row and reads back the bean passed to the listener.
 */
package com.box.lib_common.lang;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.box.lib_apidata.entities.lang.CommLangBean;
import com.box.lib_common.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J29: the language picker lists the app's languages; the one tapped reaches the caller's listener. */
public class LangChangeDialogTest extends AppTest {
    @Test
    public void tappedLanguageReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda store the chosen bean, because a local captured by a
        // lambda must be effectively final.
        CommLangBean[] chosen = new CommLangBean[1];
        LangChangeDialog dialog = new LangChangeDialog(activity);
        dialog.setListener((View view, CommLangBean bean) -> chosen[0] = bean);
        dialog.show();
        RecyclerView list = ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.rv_lang_list);
        // Measuring and laying out by hand gives the RecyclerView a size, and idling the main
        // looper lets it bind rows; without both it would have no children to count or click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals("en", chosen[0].getLang());
        assertEquals("Português", new DefaultLangCreator().getLangName("pt"));
    }
}
