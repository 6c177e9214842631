/*
 * Displays the articles saved for later in a vertical list, switching between the list and an
 * empty container. onViewCreated attaches an empty FeedAdapter once. onStart reloads the saved
 * cards from NewsStorage each time the fragment starts, so changes to the saved list show up when
 * the user returns. Taps are logged and open NewsDetailActivity.
 */
package app.news.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FeedAdapter;
import app.adapters.FeedListener;
import app.analytics.AppAnalytics;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

/**
 * Saved-for-later articles; the adapter is created once and refilled in onStart.
 */
public class SavedArticlesFragment extends Fragment implements FeedListener {

    public RecyclerView recyclerView;
    public FeedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_saved_articles, container, false);
    }

    @Override
    public void onViewCreated() {
        recyclerView = mView.findViewById(R.id.saved_articles_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Starts empty; onStart supplies the content.
        adapter = new FeedAdapter(getContext(), new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        // The Fragment base class checks this flag after onStart; it is set here in place of
        // calling super.onStart.
        mCalled = true;

        List<NewsCard> savedArticles = NewsStorage.getInstance().getSavedForLater(getContext());
        // Null or empty hides the list and shows the empty container. The adapter's previous items
        // are left as they were.
        if (savedArticles == null || savedArticles.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            mView.findViewById(R.id.saved_empty_container).setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mView.findViewById(R.id.saved_empty_container).setVisibility(View.GONE);
            // The items are replaced with a copy of the stored list, and the adapter is notified
            // so the RecyclerView redraws.
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(new ArrayList(savedArticles));
            adapter.mObservable.notifyChanged();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(Object data) {
        AppAnalytics.logEvent(getContext(), "saved_articles_selected_to_view");
        NewsDetailActivity.launch(getActivity(), (NewsCard) data);
    }
}
