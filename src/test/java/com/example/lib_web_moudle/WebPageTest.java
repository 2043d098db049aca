/*
 * Starts a web screen from a caller activity, builds whatever activity class the intent names, and
 * takes its DWebView. Each test then checks the URL the view loaded. It fetches that page over
 * HTTP, either to check its content or to find a bridge call in it.
 */
package com.example.lib_web_moudle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.moudle_novel_ui.ui.activity.MeSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testsupport.AppTest;
import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the app's web pages open in the web screen, and their bridge calls reach the app's own screens. */
public class WebPageTest extends AppTest {
    /**
     * Loads the activity class named in the next started intent, so the test follows whichever web
     * screen the router picks. asSubclass throws ClassCastException if the named class is not an
     * Activity.
     */
    private static DWebView open(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.web_view);
    }

    /**
     * Reads the whole response body as UTF-8. An unreachable URL throws IOException and fails the
     * test.
     */
    public static String served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutUsLoadsTheServedAboutPage() throws Exception {
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        ((ViewGroup) settings.findViewById(R.id.li_setting_layout)).getChildAt(1).performClick();
        String url = shadowOf(open(settings)).getLastLoadedUrl();
        assertEquals(AppConfig.baseUrl + "/account/about", url);
        assertTrue(served(url).contains("<h1>About us</h1>"));
    }

    @Test
    public void aBridgeCallOfAServedPageOpensTheBooksDetails() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.gotoWebPage(caller, AppConfig.webBaseUrl + "/top", "Top 10");
        DWebView web = open(caller);
        // Takes the first push('...') argument from the page's onclick markup; this is the URL the
        // page would pass over the bridge.
        Matcher call = Pattern.compile("onclick=\"push\\('([^']+)'\\)").matcher(served(shadowOf(web).getLastLoadedUrl()));
        assertTrue(call.find());
        // what window._dsbridge.call('push', ...) does on the page
        ((DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge")).call("push", "{\"url\":\"" + call.group(1) + "\"}");
        Intent details = shadowOf((Activity) web.getContext()).getNextStartedActivity();
        assertEquals("com.example.moudle_novel_ui.ui.activity.BookDetailsActivity", details.getComponent().getClassName());
        // The bookId in the pushed URL's query must reach the details screen as mBookId.
        assertEquals(Uri.parse(call.group(1)).getQueryParameter("bookId"), details.getStringExtra("mBookId"));
    }
}
