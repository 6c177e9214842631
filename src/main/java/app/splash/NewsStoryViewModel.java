package app.splash;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import livedata.QueryLiveData;

public class NewsStoryViewModel extends ViewModel {
    public QueryLiveData storyQuery;

    public LiveData storiesLiveData;

    /**
     * The query and mapping are built once, so later calls with a different storyKey still use the
     * first path. Every call registers the listener again.
     */
    public final void loadStories(String storyKey) {
        if (this.storyQuery == null) {
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("newsStory/" + storyKey);
            this.storyQuery = new QueryLiveData(reference);
            this.storiesLiveData = Transformations.map(this.storyQuery, new ItemListMapper(0));
        }
        QueryLiveData pager = this.storyQuery;
        pager.query.addListenerForSingleValueEvent(pager.listener);
    }
}
