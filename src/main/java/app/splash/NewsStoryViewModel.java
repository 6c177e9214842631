package app.splash;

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
            a6.d_2 reference = a6.f_2.a().b("newsStory/" + storyKey);
            this.storyQuery = new QueryLiveData(reference);
            this.storiesLiveData = Transformations.map(this.storyQuery, new ItemListMapper(0));
        }
        QueryLiveData pager = this.storyQuery;
        pager.query.g(pager.listener);
    }
}
