/*
 * Handles taps for several screens, with kind choosing the action and target and extra holding the
 * objects that action needs. Kind 0 toggles a category in a CategoryAdapter, kind 1 opens the
 * player for a podcast episode from an EpisodeAdapter, kind 2 forwards the click to another
 * listener and then signals a ToggleHandler, and any other kind opens the theme picker for a
 * SettingsFragment. The casts in onClick are unchecked, so each constructor call must pair kind
 * with the matching target and extra types.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.bundles.BundleUtils;
import app.news.ui.ThemeChoiceListener;
import app.news.ui.SettingsFragment;
import android.preference.PreferenceManager;
import androidx.core.content.ContextCompat;
import app.ui.ToggleHandler;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.Mp3PlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.PodcastDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Selectable;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Their types depend on kind: for 0 a CategoryAdapter and its CategoryViewHolder, for 1 an
     * EpisodeAdapter and a Podcast, for 2 a ToggleHandler and a View.OnClickListener, otherwise a
     * SettingsFragment and a TextView.
     */
    public final Object target, extra;

    public ClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra
        ;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final CategoryAdapter categoryAdapter = (CategoryAdapter) target;
                // The clicked view must carry the Category that CategoryAdapter.onBindViewHolder
                // set as its tag.
                String name = ((Category) view.getTag()).getName();
                // The icon is changed directly on the holder rather than through a rebind; later
                // binds draw it from the same selectedNames list, so both paths agree.
                if (categoryAdapter.selectedNames.contains(name)) {
                    categoryAdapter.selectedNames.remove(name);
                    ((CategoryViewHolder)extra).checkIcon.setImageDrawable(ContextCompat.getDrawable(categoryAdapter.context, R.drawable.unchecked));
                } else {
                    categoryAdapter.selectedNames.add(name);
                    ((CategoryViewHolder)extra).checkIcon.setImageDrawable(ContextCompat.getDrawable(categoryAdapter.context, R.drawable.checked));
                }
                break;
            // Does nothing when the adapter has no host. The podcast is stored on PodcastManager
            // before the player activity starts.
            case 1:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
                PodcastDetailActivity activity = ((PodcastDetailActivity)episodeAdapter.host);
                if (activity!=null) {
                    Selectable episode = (Podcast) extra;
                    // The analytics event carries the episode code under the key code.
                    Bundle bundle = BundleUtils.of("code", episode.getCode());
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                    analytics.logEvent("podcast_selected", bundle);
                    PodcastManager.getInstance().currentPlayable = episode;
                    Intent intent = new Intent(activity, Mp3PlayerActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case 2:
                ToggleHandler handler = (ToggleHandler) target;
                ((View.OnClickListener)extra).onClick(view);
                // The wrapped listener runs before the handler receives state 1.
                handler.notifyState(1);
                break;
            default:
                final SettingsFragment fragment = (SettingsFragment) target;
                String[] themes = fragment.requireContext().getResources().getStringArray(R.array.theme_modes);
                // The stored theme index, 0 when nothing is saved, preselects that entry; the same
                // themes array and the TextView go to ThemeChoiceListener, which handles the pick.
                final int checkedItem = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getInt("key_theme_mode", 0);
                final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.title_select_theme).setSingleChoiceItems(themes, checkedItem, new ThemeChoiceListener(fragment, (TextView)extra, themes));
                builder.show();
                break;
        }
    }
}
