/*
 * Hosts each category fragment in a bare FragmentActivity and waits for its list's first row to
 * show the expected heading. It then checks how many books that row's inner grid holds. The same
 * check runs for three fragments, each with its own heading and count.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTest;

import static com.example.moudle_novel_ui.ui.activity.SearchActivityTest.rows;
import static org.junit.Assert.assertEquals;

/**
 * J8: a caller adds the romance, new-arrivals or werewolf list to its activity and it lists the
 * server's books of that category.
 */
public class CategoryFragmentTest extends AppTest {

    @Test
    public void addedCategoryFragmentsListTheServersBooks() {
        check(new CategoryFragment(), "Readers' Choice", 5);
        check(new NewArrivalsFragment(), "Latest Reading", 5);
        check(new WereWolfFragment(), "Readers' Choice", 4);
    }

    private static void check(Fragment fragment, String firstRow, int books) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_home_book);
        // rows() lays the list out again on each poll, so the heading is read from a freshly bound
        // first row.
        waitFor("first row", () -> ((TextView) rows(list)[0].findViewById(R.id.tv_category)).getText().toString().equals(firstRow));
        View row = rows(list)[0];
        // The count comes from the first row's nested rv_category adapter: 5 books for the first
        // two fragments and 4 for the werewolf list.
        assertEquals(books, ((RecyclerView) row.findViewById(R.id.rv_category)).getAdapter().getItemCount());
    }
}
