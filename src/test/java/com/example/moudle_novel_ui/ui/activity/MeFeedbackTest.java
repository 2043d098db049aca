/*
 * Drives the feedback form through one refused and one accepted submission. It fills the message,
 * checks the character counter, and submits an email without "@", expecting a toast while the
 * message is kept. It then picks the failure type, submits a valid email, and reads back what the
 * test server stored. The stored JSON is matched as a single substring, so the field order, the
 * type label and the exact text all have to agree.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.example.app_sdk.R;
import com.gy.library.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19: an email without "@" is refused before sending; a valid form is stored by the server and the form resets. */
public class MeFeedbackTest extends AppTest {
    @Test
    public void badEmailIsRefusedAndAGoodFormIsStored() throws InterruptedException {
        waitFor("visitor token", () -> UserManager.getInstance().isLogin());
        MeFeedbackActivity feedback = Robolectric.buildActivity(MeFeedbackActivity.class).setup().get();
        EditText message = feedback.findViewById(R.id.et_feedback_message);
        EditText email = feedback.findViewById(R.id.et_feedback_email);
        message.setText("Chapter 3 does not open");
        // The counter shows the message's length: "Chapter 3 does not open" is 7+1+1+1+4+1+3+1+4 =
        // 23 characters.
        assertEquals("23", ((TextView) feedback.findViewById(R.id.tv_feedback_index)).getText().toString());

        email.setText("reader.example.com");
        feedback.findViewById(R.id.tv_me_feedback).performClick();
        assertEquals("Incorrect email", ShadowToast.getTextOfLatestToast());
        assertEquals("Chapter 3 does not open", message.getText().toString());

        // Tapping the failure row chooses the type that later shows up in the stored JSON as
        // "Failures reporting".
        feedback.findViewById(R.id.tv_feedback_fail).performClick();
        Thread.sleep(1000); // past the form's tap debounce
        email.setText("reader@example.com");
        feedback.findViewById(R.id.tv_me_feedback).performClick();
        // An emptied message marks that the valid submission went through, so the server's store
        // is only peeked after that.
        waitFor("form reset", () -> message.getText().length() == 0);
        String stored = StubServer.peek("feedback");
        assertTrue(stored, stored.contains("\"type\":\"Failures reporting\",\"description\":\"Chapter 3 does not open\",\"email\":\"reader@example.com\""));
    }
}
