/*
 * Serves as the base class for the app's activities, guarding against missing shared data and
 * offering common UI helpers. On create it checks that the TopicManager and PodcastManager
 * singletons hold categories and podcast heads. If either is null, it relaunches the splash screen
 * in a fresh task and exits the process. On every start it relaunches the splash when TopicManager
 * asks for a config refresh. showRateUsPrompt does its work only while TopicManager's initialized
 * flag is false, sets that flag, and then uses stored preferences, remote config and chance to
 * show the reminder dialog, the main rate dialog or nothing.
 */
package app.ui;

import com.google.android.material.snackbar.Snackbar;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import app.feedback.RateDialog;
import app.feedback.RateReminderDialog;
import app.home.ClickHandler;
import app.core.AppConfig;
import enums.EnumOrdinals;
import android.preference.PreferenceManager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set in onDestroy before super runs; PodcastScrollTask reads it so its delayed timeout check
     * does nothing on a destroyed activity.
     */
    public boolean destroyed;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate has already run. The splash start is requested first, then exit(0) ends
        // the whole process, so nothing after this check runs in it.
        if (TopicManager.getInstance().categories == null || PodcastManager.getInstance().podcastHeads == null) {
            restartToSplash();
            Runtime.getRuntime().exit(0);
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home (up) button acts like the back button; other items fall through to
        // the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        // Checked before super.onStart. This activity is not finished here; it goes with the task
        // that restartToSplash clears.
        if (TopicManager.getInstance().shouldRefreshConfig()) {
            restartToSplash();
        }
        super.onStart();
    }

    public final void restartToSplash() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // The splash replaces the whole task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final void showErrorSnackbar() {
        // Needs a view with id snackbar_anchor in the current layout; the message shown is the
        // saved-for-later text with a view-saved action.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.snackbar_anchor), getString(R.string.saved_for_later_message), Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.view_saved, new ClickHandler(this, 12));
        // Looks up the Snackbar's own text view so the message can be drawn in white and wrap to
        // at most five lines.
        TextView textView = snackbar.view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        snackbar.show();
    }

    public final void showRateUsPrompt() {
		// Starts at 1, the value kept when a guard fails, a deadline has not passed or the random
		// draw misses; it still goes through the switch below.
		int choice = 1;
        TopicManager topicManager = TopicManager.getInstance();
        if (!topicManager.initialized) {
            // Setting the flag before any check means a call that shows nothing still uses up the
            // chance until something resets initialized.
            topicManager.initialized = true;
            // Needs at least seven recorded app opens and the remote rate-us switch turned on;
            // with 6 opens nothing is chosen.
            if (PreferenceManager.getDefaultSharedPreferences(this).getLong("key_app_open_count", 0L) >= 7 && AppConfig.getInstance().getConfig().isShowRateUs()) {
                String rateUsState = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_rate_us", "");
                // A stored DONE or NO skips the choice entirely, leaving choice at 1.
                if (!"DONE".equals(rateUsState) && !"NO".equals(rateUsState)) {
                    double threshold;
					boolean afterReset;
                    chooseDialog: {
                        // A dialog is shown only if random exceeds threshold. The chances are thus
                        // 10% after RESET_DONE, 25% after RESET_NO and 40% with nothing stored.
                        if ("RESET_DONE".equals(rateUsState)) {
                            threshold = 0.9d;
                            afterReset = true;
                        } else if ("RESET_NO".equals(rateUsState)) {
                            threshold = 0.75d;
                            afterReset = true;
                        } else if (TextUtils.isEmpty(rateUsState)) {
                            threshold = 0.6d;
							afterReset = false;
                        } else {
                            // A stored timestamp decides by elapsed days instead of by chance.
                            String timestamp = rateUsState;
                            // Example: a value of RESET_LATER followed by epoch millis strips to
                            // the millis, waits 8 days and gives 3 after that; plain millis wait 4
                            // days and give 2; before the deadline the result stays 1. Text other
                            // than digits left after stripping makes parseLong throw
                            // NumberFormatException.
                            if (timestamp.contains("RESET_LATER")) {
                                timestamp = timestamp.replace("RESET_LATER", "");
                                afterReset = true;
                            } else {
                                afterReset = false;
                            }
                            GregorianCalendar gregorianCalendar = new GregorianCalendar();
                            gregorianCalendar.setTimeInMillis(Long.parseLong(timestamp));
                            // The wait is 8 days after a RESET_LATER
                            // entry and 4 days otherwise.
                            gregorianCalendar.add(Calendar.DATE, afterReset ? 8 : 4);
							choice = new GregorianCalendar().after(gregorianCalendar) ? afterReset ? 3 : 2 : 1;
                            // Leaves the labelled block so the random draw below cannot override
                            // the time-based result.
                            break chooseDialog;
                        }
                        // Math.random returns a value in [0, 1); with threshold 0.75 a draw of 0.8
                        // sets choice to 3 and 0.5 leaves it at 1.
                        if (Math.random() > threshold) {
                            choice = afterReset ? 3 : 2;
                        }
                    }
                }
            }
        }
        // This also runs when the guards above were skipped, with choice still at its first value.
        switch (RateUsSwitchMap.switchMap[EnumOrdinals.ordinal(choice)]) {
            // Switch value 2 from RateUsSwitchMap shows the reminder dialog and 3 the main rate
            // dialog, each after logging an analytics event; any other value, including the 0 left
            // in unset map entries, shows nothing.
            case 2:
                FirebaseAnalytics.getInstance(this).logEvent("rate_us_secondary_view", null);
                new RateReminderDialog().show(getSupportFragmentManager(), RateReminderDialog.class.getSimpleName());
                return;
            case 3:
                FirebaseAnalytics.getInstance(this).logEvent("rate_us_primary_view", null);
                new RateDialog().show(getSupportFragmentManager(), RateDialog.class.getSimpleName());
                return;
            default:
                return;
        }
    }
}
