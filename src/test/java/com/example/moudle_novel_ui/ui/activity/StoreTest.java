/*
 * Tests the store against the test server's packages and the Google Play purchase flow. open()
 * waits for a login, routes with the buy flag, and waits until the fragment held in the field
 * storeQzFragment lists four packages. page() reaches a fragment's list by field name through
 * reflection, and coins() reads the coin count from the user's server record. The tests call
 * PaidPurchase.next() before a tap that should be paid; without it, a tap ends in the cancel
 * toast. The EventBus subscriber records the name of the last Payload posted.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidPurchase;
import com.example.app_sdk.R;
import com.example.lib_common_base.widget.RootView;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_novel_library.gppay.PayFailedCacheManager;
import com.gy.library.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J21: the store lists the server's packages; Google Play purchases credit coins, or are kept and restored. */
public class StoreTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by onPayload; it is only filled in the purchase test, which registers this instance on
     * the default bus.
     */
    private String bought;

    @Subscribe
    public void onPayload(Payload payload) {
        bought = payload.getName();
    }

    private StoreActivity open(boolean buyBook) {
        waitFor("visitor token", () -> UserManager.getInstance().isLogin());
        RouterUtils.gotoStoreWithBuy(app, buyBook);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // page() stays null until the fragment has a view, so both conditions are polled together.
        waitFor("packages", () -> page(store, "storeQzFragment") != null && page(store, "storeQzFragment").getAdapter().getItemCount() == 4);
        return store;
    }

    public static RecyclerView page(StoreActivity store, String field) {
        Fragment page = ReflectionHelpers.getField(store, field);
        // Returns null while the fragment has no view, which is the state the waits poll through.
        return page.getView() == null ? null : page.getView().findViewById(R.id.rv_store);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int coins() throws Exception {
        return new JSONObject(StubServer.peek("user:" + UserManager.getInstance().getToken())).getInt("coins");
    }

    @Test
    public void listsPackagesAndAnUnpaidBuyEnds() throws Exception {
        StoreActivity store = open(false);
        View[] gp = SearchActivityTest.rows(page(store, "storeGpFragment"));
        // Row 1 of the Google Play page shows 500 coins with a +50 bonus, and 50 is the shown 10%
        // of 500.
        assertEquals("500", text(gp[1], R.id.tv_store_coins));
        assertEquals("+50", text(gp[1], R.id.tv_store_add));
        assertEquals("+10%", text(gp[1], R.id.tv_store_more));
        assertEquals("USD $4.99", text(gp[1], R.id.tv_store_price));
        assertEquals("INR ₹399", text(SearchActivityTest.rows(page(store, "storeQzFragment"))[1], R.id.tv_store_price));
        assertEquals(2, ((ViewGroup) store.findViewById(R.id.sl_tab)).getChildCount());

        int before = coins();
        gp[1].performClick();
        waitFor("cancel", () -> "Cancel payment !".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel, the small loading indicator must be hidden and the server's coin count
        // must be unchanged.
        assertFalse(((RootView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0)).isSmallLoadingShown());
        assertEquals(before, coins());
    }

    @Test
    public void aRecreatedStoreKeepsItsPages() {
        waitFor("visitor token", () -> UserManager.getInstance().isLogin());
        RouterUtils.gotoStoreWithBuy(app, false);
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor("second page", () -> page(store.get(), "storeQzFragment") != null);
        // After recreation the fragment manager holds exactly two fragments, not a second copy,
        // and the new instance's field must reach a page that lists four packages again.
        StoreActivity again = store.recreate().get();
        assertEquals(2, again.getSupportFragmentManager().getFragments().size());
        waitFor("packages again", () -> page(again, "storeQzFragment") != null && page(again, "storeQzFragment").getAdapter().getItemCount() == 4);
    }

    @Test
    public void paidPurchaseForABookCreditsThePackage() throws Exception {
        // Registering before the purchase lets the Payload posted on success reach onPayload,
        // where it is recorded as "novel_book_buy".
        EventBus.getDefault().register(this);
        StoreActivity store = open(true);
        int before = coins();
        PaidPurchase.next();
        SearchActivityTest.rows(page(store, "storeGpFragment"))[1].performClick();
        waitFor("credited", () -> "novel_book_buy".equals(bought) && store.isFinishing());
        // 550 = row 1's 500 coins plus its +50 bonus.
        assertEquals(before + 550, coins());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void failedReportIsKeptAndRestored() throws Exception {
        StoreActivity store = open(false);
        int before = coins();
        // While the property names /api/gpconsume, the test expects the purchase report to fail
        // and the purchase to be cached instead. The finally block clears the property even if the
        // wait fails.
        System.setProperty("stub.down", "/api/gpconsume");
        try {
            PaidPurchase.next();
            // Row 0 is bought here, and its credit, 100 coins, only arrives on restore.
            SearchActivityTest.rows(page(store, "storeGpFragment"))[0].performClick();
            waitFor("kept", () -> store.isFinishing() && PayFailedCacheManager.getInstance(app).getAllFailed() != null);
        } finally {
            System.clearProperty("stub.down");
        }
        assertEquals(before, coins());

        StoreActivity again = open(false);
        // right_text on a fresh store retries the cached purchase. The cache then empties to null,
        // and the coins grow by 100.
        again.findViewById(R.id.right_text).performClick();
        waitFor("restored", () -> PayFailedCacheManager.getInstance(app).getAllFailed() == null);
        assertEquals("Purchase Success", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 100, coins());
    }
}
