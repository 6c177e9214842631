/*
 * Inflates the grid layout, sets a GridLayoutManager on its list and fills an ItemAdapter with the
 * sources held by TopicManager. The sources are read once, when the view is created, so later
 * changes to newsMainWeb show only after the view is made again.
 */
package app.news.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;

import java.util.ArrayList;

/**
 * Grid of newspaper web sites (NewsSource) from the display config. A tile opens the site in
 * NewsWebActivity (ClickHandler kind 2).
 */
public class TopicGridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_radio, container, false);
    }

    @Override
    public void onViewCreated() {
        RecyclerView recyclerView = mView.findViewById(R.id.red_app_list_view);
        // A fixed size tells the list that its own size does not change with its contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager());
        // A copy, so the adapter's list is separate from the manager's list.
        ArrayList sources = new ArrayList<>(TopicManager.getInstance().newsMainWeb);
        recyclerView.setAdapter(new ItemAdapter(getContext(), sources, this));
    }
}
