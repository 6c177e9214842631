/*
 * Robolectric tests of the feedback form opened from settings. A filled form is sent as a chooser
 * wrapping a mailto intent, and the form then stays open with a Finish button. A blank form starts
 * nothing and shows a toast. openSettings reuses the session that the splash leaves in the shared
 * managers, so the slow home start runs only when that session is missing or stale.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SettingsActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void feedbackFromSettingsIsMailedAsAProblemReportThenFinishCloses() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.feedback_view).performClick();
        AppTestSupport.idle(100);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.message_input)).setText("  The radio stops after a minute.  ");

        // Send is found by its label across the whole window, since R.id.send_button is the button
        // that later reads Finish.
        buttonLabelled(form.getWindow().getDecorView(), settings.getString(R.string.send)).performClick();
        // Sending starts a chooser that wraps the mail intent, not the mail intent itself.
        Intent chooser = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The URI is a bare mailto:, and the recipient comes from EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(settings.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is the feedback subject string plus the fixed problem suffix.
        assertEquals(settings.getString(R.string.your_feedback_subject) + " - Experiencing Problem", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is trimmed of its surrounding spaces before it is mailed.
        assertEquals("The radio stops after a minute.", mail.getStringExtra(Intent.EXTRA_TEXT));

        // The form stays up with its other button turned into Finish, which closes it.
        Button finish = form.findViewById(R.id.send_button);
        assertTrue(form.isShowing());
        assertEquals(settings.getString(R.string.finish), finish.getText().toString());
        finish.performClick();
        AppTestSupport.idle(100);
        // Finish closes the form, while Send left it open.
        assertFalse(form.isShowing());
    }

    @Test
    public void blankFeedbackIsNotSentAndAsksForText() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.feedback_view).performClick();
        AppTestSupport.idle(100);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.message_input)).setText("   ");

        buttonLabelled(form.getWindow().getDecorView(), settings.getString(R.string.send)).performClick();
        // Whitespace-only text counts as blank, so no activity is started.
        assertNull(shadowOf(settings.getApplication()).getNextStartedActivity());
        // The prompt shown is the R.string.enter_email text.
        assertEquals(settings.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
    }

    /** The button a user sees with this label. */
    private static Button buttonLabelled(View view, String label) {
        // A depth-first search: the first match in child order wins, and null means no button has
        // that label.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonLabelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The settings screen with the session the splash leaves behind (made once by a real start). */
    private static SettingsActivity openSettings() throws Exception {
        TopicManager topics = TopicManager.getInstance();
        // startHome runs only when categories or podcast heads are missing or the config is due a
        // refresh, so later tests reuse the state the first start left.
        if (topics.categories == null || PodcastManager.getInstance().podcastHeads == null || topics.shouldRefreshConfig()) {
            AppTestSupport.startHome();
        }
        // The settings screen is started directly with an explicit intent, skipping home
        // navigation.
        return AppTestSupport.start(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }
}
