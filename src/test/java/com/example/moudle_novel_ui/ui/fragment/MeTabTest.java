/*
 * Checks that the Me tab shows the logged-in user's data from the test server. The first test
 * reads book 1002 to create history and posts addVoucher with atype "4", then snapshots the user
 * record. It hosts the fragment and compares the ID prefix, name, vouchers and coins with that
 * snapshot. It also checks the history list and that tapping its first item starts the reader with
 * that book. The second test seeds a cached wallet and expects it to show at once, then to reset
 * to "0" after the expired token logs the user out.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.app_sdk.R;
import com.example.lib_db_moudle.bean.PageBean;
import com.example.lib_db_moudle.bean.StatsBean;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.moudle_novel_ui.ui.adapter.ReadHistoryAdapter;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.user.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import testsupport.AppTest;

import static com.example.moudle_novel_ui.ui.fragment.LibraryTabTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the Me tab shows the signed-in user's profile, wallet and reading history. */
public class MeTabTest extends AppTest {

    private static String text(MeNovelFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileWalletAndHistory() throws Exception {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        String token = UserManager.getInstance().getToken();
        // Fetching book 1002 with the user's token is followed by the history check, which expects
        // this book as the first item.
        RetrofitClient.getNovelApi().getBookInfo("/api/books/1002", token).blockingFirst().close();
        JsonObject adReward = new JsonObject();
        adReward.addProperty("atype", "4");
        RetrofitClient.getNovelApi().addVoucher(adReward).blockingFirst();
        // The snapshot is taken after both calls, so the expected vouchers and coins already
        // include the reward.
        JSONObject user = new JSONObject(StubServer.peek("user:" + token));

        MeNovelFragment f = host(new MeNovelFragment());
        // The ID is "ID：" with a full-width colon, followed by the first 8 characters of the
        // server's uuid.
        waitFor("profile", () -> text(f, R.id.tv_me_id).equals("ID：" + user.optString("uuid").substring(0, 8)));
        assertTrue(text(f, R.id.tv_me_name).startsWith("Reader "));
        waitFor("wallet", () -> text(f, R.id.tv_vouchers_number).equals(String.valueOf(user.optInt("vouchers"))));
        assertEquals(String.valueOf(user.optInt("coins")), text(f, R.id.tv_me_number));
        // rv_me_banner is read by reflection from the fragment's field.
        RecyclerView history = ReflectionHelpers.getField(f, "rv_me_banner");
        waitFor("history", () -> history.getVisibility() == View.VISIBLE);
        PageBean.PageItemBean item = ((ReadHistoryAdapter) history.getAdapter()).getData().get(0);
        assertEquals("1002", item.getId());
        assertTrue(item.getCover().endsWith("/1002.png"));

        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent read = shadowOf(f.getActivity()).getNextStartedActivity();
        // The started intent carries the book as a CollBookBean parcelable under
        // "extra_coll_book".
        assertEquals("1002", read.<CollBookBean>getParcelableExtra("extra_coll_book").get_id());
    }

    @Test
    public void expiredSessionResetsTheWallet() {
        waitFor("visitor token", () -> UserManager.getInstance().isLoggedIn());
        UserManager.getInstance().saveToken("expired");
        HomeBookCache.getInstance().saveWallet(new StatsBean("55", "7"));
        MeNovelFragment f = host(new MeNovelFragment());
        // Asserted right after hosting, with no wait, so the cached "55" shows before any server
        // reply.
        assertEquals("55", text(f, R.id.tv_me_number));
        // Both the logout and the coin reset to "0" must hold together, polled until the expired
        // token has been handled.
        waitFor("reset", () -> !UserManager.getInstance().isLoggedIn() && text(f, R.id.tv_me_number).equals("0"));
    }
}
