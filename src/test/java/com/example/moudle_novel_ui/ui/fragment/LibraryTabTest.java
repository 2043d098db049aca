/*
 * Checks the Library tab against the test server. The first test adds book 1003 to the user's
 * library through the API before the fragment exists. It expects the book to reach the shelf
 * adapter, the book database and the "sp_home_library" preference. Edit mode plus a
 * "refresh_delete_library" event must then remove it from the shelf, the server and the database.
 * The second test saves a token the server never issued and expects the fragment's loading to log
 * the user out. host() is also used by MeTabTest.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_db_moudle.bean.BookCardBean;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertTrue;

/** J5: the Library tab's shelf follows the server's library and keeps the database in step. */
public class LibraryTabTest extends AppTest {

    /**
     * Adds the fragment to a bare activity with commitNow and returns the same instance, whose
     * view already exists.
     */
    static <T extends androidx.fragment.app.Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static boolean onShelf(NovelFragment f, String id) {
        // A linear scan of the adapter's data. The id goes first in equals, so a card with a null
        // id simply does not match.
        for (BookCardBean card : f.getHomeLibraryAdapter().getData()) if (id.equals(card.getId())) return true;
        return false;
    }

    @Test
    public void bookAddedOnServerShowsAndRemovingInEditModeRemovesItEverywhere() {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        String user = "user:" + UserManager.getInstance().getToken();
        JsonObject add = new JsonObject();
        add.addProperty("bookId", "1003");
        // The library is changed on the server before the fragment loads, and the response body is
        // closed right away.
        RetrofitClient.getNovelApi().addBookLibrary(add).blockingFirst().close();

        NovelFragment f = host(new NovelFragment());
        // Both conditions are polled together because the shelf and the database can fill at
        // different times.
        waitFor("book on the shelf and in the database", () -> onShelf(f, "1003") && BookDbHelper.getInstance().queryBook("1003") != null);
        assertTrue(SpHelper.getString("sp_home_library", "").contains("1003"));
        waitFor("library banner", () -> f.getView().findViewById(R.id.banner_library).getVisibility() == View.VISIBLE);

        f.getView().findViewById(R.id.iv_library_edit).performClick();
        RecyclerView shelf = f.getView().findViewById(R.id.rv_home_library);
        waitFor("shelf laid out", () -> shelf.findViewHolderForAdapterPosition(0) != null);
        // Only the first holder's check view is tapped; the delete itself is then started by
        // posting the Payload event.
        shelf.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_library_check).performClick();
        EventBus.getDefault().post(new Payload("refresh_delete_library"));
        // The server record is peeked on each poll until 1003 is gone from it as well as from the
        // shelf.
        waitFor("book removed", () -> !onShelf(f, "1003") && !StubServer.peek(user).contains("1003"));
        assertTrue(BookDbHelper.getInstance().queryBook("1003") == null);
        // Once the shelf is empty, the recommendation list becomes visible.
        waitFor("recommendations", () -> f.getView().findViewById(R.id.rv_recommend_library).getVisibility() == View.VISIBLE);
    }

    @Test
    public void expiredSessionLogsOut() {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        // "expired" replaces the visitor token, so the fragment's requests go out with a token the
        // server does not know.
        UserManager.getInstance().saveToken("expired");
        host(new NovelFragment());
        waitFor("logout", () -> !UserManager.getInstance().isLoggedIn());
    }
}
