/*
 * Exercises the search screen through the app's own routing. open() captures the intent
 * RouterUtils starts and builds SearchActivity from it. search() types a key and fires the IME
 * search action, and rows() forces a layout so bound RecyclerView children can be read. The first
 * test checks the highlighted result titles, and that the history carries into a freshly opened
 * screen until the delete button clears it. The second seeds ten stored tags, checks that an empty
 * search leaves them as they are, and checks that tapping a chip searches again. The history
 * shared between screen instances lives in SpHelper.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14: search by keyword with the key highlighted, the history kept across restarts and cleared,
 * the recommended grid.
 */
public class SearchActivityTest extends AppTest {

    @Test
    public void keywordFindsMatchingBooksHighlightedAndHistoryIsKeptAndCleared() {
        Activity a = open();
        // The six recommended picks have to load before the search so that the screen is fully set
        // up.
        waitFor("recommended picks", () -> ((RecyclerView) a.findViewById(R.id.rv_category)).getAdapter().getItemCount() == 6);
        search(a, "the");
        waitFor("results", () -> a.findViewById(R.id.view_search_empty).getVisibility() == View.GONE);
        Set<String> titles = new HashSet<>();
        for (View row : rows(a.findViewById(R.id.rv_details_comments))) {
            Spanned title = (Spanned) ((TextView) row.findViewById(R.id.tv_item_title)).getText();
            // Only the first ForegroundColorSpan of each title is checked. Lowercased, it must
            // equal the key, so "The" at the start and "the" inside "Ashes of the Northern Pack"
            // both pass.
            ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
            assertEquals("the", title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString().toLowerCase());
            titles.add(title.toString());
        }
        // The titles are compared as a set, so row order does not matter, but exactly these four
        // titles must come back.
        assertEquals(new HashSet<>(Arrays.asList("The Lighthouse Contract", "The Clockmaker's Apprentice",
                "Ashes of the Northern Pack", "The Heiress Returns")), titles);

        // A second screen shows the saved key as its first chip. The clear is then checked on the
        // live chips and again on a third screen, which proves the stored history is emptied too.
        Activity again = open();
        ViewGroup chips = again.findViewById(R.id.id_flowlayout);
        assertEquals("the", ((TextView) chips.getChildAt(0)).getText().toString());
        again.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, chips.getChildCount());
        assertEquals(0, open().<ViewGroup>findViewById(R.id.id_flowlayout).getChildCount());
    }

    @Test
    public void emptyKeywordKeepsAFullHistoryAndAChipSearchesAgain() {
        // Ten tags, each ended by "¿", are stored: k0 to k8, then "wolf" in tenth place.
        SpHelper.putStringChained("sp_search_tags", "k0¿k1¿k2¿k3¿k4¿k5¿k6¿k7¿k8¿wolf¿");
        Activity a = open();
        ViewGroup chips = a.findViewById(R.id.id_flowlayout);
        search(a, "");
        // An empty key neither adds nor drops a tag, so all ten chips remain.
        assertEquals(10, chips.getChildCount());
        // Tapping the tenth chip fills the box with "wolf", moves it to the front of the history
        // and runs the search, which finds one book.
        chips.getChildAt(9).performClick();
        assertEquals("wolf", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        assertEquals("wolf", ((TextView) chips.getChildAt(0)).getText().toString());
        waitFor("results", () -> a.findViewById(R.id.view_search_empty).getVisibility() == View.GONE);
        assertEquals(1, rows(a.findViewById(R.id.rv_details_comments)).length);
    }

    /** Opens the search screen the way the app does (RouterUtils → ARouter → intent). */
    private static Activity open() {
        RouterUtils.gotoSearch(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(Activity a, String key) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The bound rows of a list, after a layout pass. */
    public static View[] rows(RecyclerView rv) {
        // An exact 1080x5000 measure and layout bind as many rows as fit. Only the children
        // created by this pass are returned, so rows below 5000 px are left out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        View[] rows = new View[rv.getChildCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = rv.getChildAt(i);
        return rows;
    }
}
