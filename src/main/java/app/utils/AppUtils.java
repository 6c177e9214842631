/*
 * Static helpers that open other screens from any Context: the store page, in-app web pages, an
 * email chooser and a share chooser, plus a dark-theme check. Each launcher builds one Intent and
 * starts it at once, so the result is only the started activity and nothing is returned.
 */
package app.utils;

import androidx.appcompat.app.AppCompatDelegate;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.WebActivity;

public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Dark when the chosen night mode is dark (2); light when it is light (1); otherwise the
     * system's night setting decides.
     */
    public static boolean isDarkTheme(Context context) {
        // Reads the app-wide default mode set through AppCompatDelegate, not any per-activity
        // override.
        int nightMode = AppCompatDelegate.sDefaultNightMode;
        if (nightMode == 2) {
            return true;
        }
        if (nightMode == 1) {
            return false;
        }
        // Any other mode, such as following the system, masks the configuration's uiMode down to
        // its night bits and compares them with the night-yes value.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Opens the store page of the given package. */
    public static void openStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /** Opens a page bundled in the assets (e.g. "disclaimer.html") under the given title. */
    public static void openAssetPage(Context context, String assetName, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // WebActivity gets an asset name under extra_content here, while openWebPage sends a URL
        // under extra_web_link. Both use extra_display_name for the title.
        intent.putExtra("extra_content", assetName);
        intent.putExtra("extra_display_name", title);
        context.startActivity(intent);
    }

    /** Opens a web page in the app under the given title. */
    public static void openWebPage(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extra_web_link", url);
        intent.putExtra("extra_display_name", title);
        context.startActivity(intent);
    }

    /** Lets the user pick an email app to send the text to the feedback address. */
    public static void sendEmail(Context context, String subject, String text) {
        // The bare mailto: data limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of addresses, and here it holds only the feedback address
        // from resources.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_feedback_via)));
    }

    /** Shares a link as plain text through the system chooser. */
    public static void shareUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // A null chooser title leaves the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
