/*
 * Lists either radios or podcast heads from PodcastManager in a grid, chosen by the
 * "EXTRA_IS_SHOW_RADIOS" argument, and hands them to an ItemAdapter together with this fragment.
 */
package app.news.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

public class RadioFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_radio, container, false);
    }

    @Override
    public void onViewCreated() {
        RecyclerView recyclerView = mView.findViewById(R.id.red_app_list_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager());

        // The entries are copied into a new list, so the adapter's list is not the manager's own
        // list; the elements themselves are shared.
        ArrayList contentList = new ArrayList<>();
        // A missing argument reads as false, so podcast heads are shown by default.
        if (mArguments.getBoolean("EXTRA_IS_SHOW_RADIOS")) {
            contentList.addAll(PodcastManager.getInstance().radios);
        } else {
            contentList.addAll((List) PodcastManager.getInstance().podcastHeads);
        }
        Context context = getContext();
        ItemAdapter adapter = new ItemAdapter(context, contentList, this);
        recyclerView.setAdapter(adapter);
    }
}
