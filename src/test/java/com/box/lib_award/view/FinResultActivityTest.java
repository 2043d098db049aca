/*
 * Routes to the result screen through ARouter as a caller would, then builds the activity from the
 * intent the router started, so its extras arrive as they would in the app. One test checks the
 * status text, the layouts and the register button for each value of the qualified flag.
 */
package com.box.lib_award.view;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.box.lib_award.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: the finance result from its route: qualified, register opens the finance page; not qualified, no register. */
public class FinResultActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Passes both extras, then takes the intent ARouter started from the application shadow.
     * getNextStartedActivity also removes it from the queue, so a later call sees the next intent.
     */
    private FinResultActivity open(boolean qualified) {
        ARouter.getInstance().build("/award/FinResultActivity").withBoolean("isQualified", qualified)
                .withString("financeurl", "http://127.0.0.1:18080/web/offers/new-user").navigation();
        return Robolectric.buildActivity(FinResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void qualifiedRegistersNotQualifiedCannot() {
        FinResultActivity result = open(true);
        assertEquals("Congratulations!", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(result.findViewById(4892) instanceof LinearLayout && result.findViewById(5406) instanceof LinearLayout);
        // The tap must start a screen whose mWebUrl is the financeurl extra given in open,
        // unchanged.
        result.findViewById(R.id.btn_register).performClick();
        assertEquals("http://127.0.0.1:18080/web/offers/new-user", shadowOf(app).getNextStartedActivity().getStringExtra("mWebUrl"));

        // The web intent was taken from the queue above, so the next started activity here is this
        // second result screen.
        result = open(false);
        assertEquals("You did not qualify this time.", ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.btn_register).getVisibility());
    }
}
