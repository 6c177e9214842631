/*
 * Robolectric tests of the category choice dialog that HomeActivity shows on first start. They
 * check what Apply and back save through PrefsHelper, and that the category tabs follow that saved
 * list. They also check that a later edit through the Edit button drops only the removed
 * categories' notification topics. Rows are found by the label a user sees, and each click on a
 * row toggles it.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CategoryFilterDialogTest {

    @Test
    public void firstChoiceIsSavedInCategoryOrderAndEditingItLaterRefreshesTabsAndTopics() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On the first showing the dialog displays more_text; the edit path below expects it
        // hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.more_text).getVisibility());
        // Preselected: Politics, Sports, Cinema. Business is ticked first, then Sports unticked.
        row(dialog, "வணிகம்").performClick();
        row(dialog, "விளையாட்டு").performClick();
        dialog.findViewById(R.id.btnApply).performClick();
        // Lets the posted apply work and the tab rebuild finish before prefs and tabs are read.
        AppTestSupport.idle(500);
        // The saved order follows the category list, not the click order: Business was ticked
        // first yet comes after Cinema.
        assertEquals(Arrays.asList("Politics", "Cinema", "Business"), PrefsHelper.getFavoriteCategories(home));
        // The tabs show the saved categories' display names in the same order.
        assertEquals(Arrays.asList("அரசியல்", "சினிமா", "வணிகம்"), tabTexts(home));

        // Later the Edit button opens it again with the saved choice ticked and no terms text.
        ShadowLog.clear();
        home.findViewById(R.id.home_edit_categories).performClick();
        AppTestSupport.idle(200);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // In edit mode the apply button is labelled with R.string.submit.
        assertEquals(home.getString(R.string.submit), ((Button) dialog.findViewById(R.id.btnApply)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.more_text).getVisibility());
        row(dialog, "சினிமா").performClick();
        dialog.findViewById(R.id.btnApply).performClick();
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Politics", "Business"), PrefsHelper.getFavoriteCategories(home));
        assertEquals(Arrays.asList("அரசியல்", "வணிகம்"), tabTexts(home));
        // Only the dropped category leaves the notification topics.
        StringBuilder dropped = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // Each unsubscribe line is cut at its first ';', so only the part naming the topic is
            // compared.
            if (item.msg.startsWith("unsubscribed")) dropped.append(item.msg, 0, item.msg.indexOf(';')).append('\n');
        }
        // Politics and Business stay, so Cinema is the only topic dropped.
        assertEquals("unsubscribed from Cinema\n", dropped.toString());
    }

    @Test
    public void closingTheFirstChoiceWithoutApplyLoadsEveryCategory() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back closes the dialog without Apply.
        dialog.onBackPressed();
        AppTestSupport.idle(500);
        // With no choice applied, every category is saved in list order.
        assertEquals(Arrays.asList("Politics", "Sports", "Cinema", "Business"), PrefsHelper.getFavoriteCategories(home));
        assertEquals(4, tabTexts(home).size());
    }

    /**
     * Returns the list row whose name label reads exactly name; rows without that label are
     * skipped, and no match fails the test.
     */
    private static View row(Dialog dialog, String name) {
        ViewGroup list = dialog.findViewById(R.id.rvTopicList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.name);
            if (label != null && name.contentEquals(label.getText())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static List<String> tabTexts(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.category_tabs);
        // Reads the TabLayout's tabs field and each tab view's text, in tab order.
        String[] out = new String[tabs.tabs.size()];
        for (int i = 0; i < out.length; i++) out[i] = tabs.tabs.get(i).view.getText().toString();
        return Arrays.asList(out);
    }
}
