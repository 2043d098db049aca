package com.box.module_ganhocasual3.view;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.box.lib_apidata.utils.SharedPreKeys;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_common.utils.MainTabUtils;
import com.example.lib_common_moudle.storage.SpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2: the launcher keeps the server's global config in the prefs, then opens the start screen on
 * the first launch and the main screen once the main screen has marked the install done.
 */
public class SplashActivityTest extends AppTest {
    private static final String START = "com.example.moudle_novel_ui.ui.activity.MyStartActivity";
    private static final String MAIN = "com.example.moudle_novel_ui.MyMainActivity";
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;
    private Intent opened;

    @Test
    public void firstLaunchOpensStartScreenThenMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(START, launch(launch.putExtra("pushData", "{\"title\":\"New chapter\",\"tids\":\"1001\"}")));
        assertTrue(SharedPrefUtil.getString(app, "push_data", "").contains("\"tids\":\"1001\""));
        assertEquals("1", SharedPrefUtil.getString(app, "sp_is_check_vpn", "0"));
        assertTrue(SharedPrefUtil.getBoolean(app, SharedPreKeys.SP_IS_CHECK_Emulator, false));
        assertEquals(Integer.valueOf(2), MainTabUtils.tabPositions.get("MINE"));
        assertEquals(0, SharedPrefUtil.getInt(app, "first_tab_position", -1)); // defaultPage "MAIN"

        SpHelper.saveBoolean("first_install", false); // as the main screen does once shown
        assertEquals(MAIN, launch(new Intent(app, SplashActivity.class).putExtra("bookId", "1003")));
        assertEquals("1003", opened.getStringExtra("bookId")); // a push tap's extras reach the main screen
    }

    @Test
    public void vpnWithServerCheckOnLeavesAtOnceForTheRiskPage() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);

        launch(new Intent(app, SplashActivity.class));
        assertTrue(splash.isFinishing());
        assertTrue(opened.getStringExtra("mWebUrl").endsWith("/web/risk?reason=isvpn"));
    }

    /** Starts the splash, waits for the server's config, lets its 1500 ms pass; the screen it opened. */
    private String launch(Intent intent) {
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor("global config", () -> !SharedPrefUtil.getString(app, "sp_main_tabs_order", "").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? null : opened.getComponent().getClassName();
    }
}
