/*
 * Exposes the live TV list from videos/liveTvs as YouTubeData items, building the query and its
 * mapped LiveData on first use.
 */
package app.splash;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import livedata.QueryLiveData;

public class LiveTvViewModel extends ViewModel {
    public QueryLiveData liveTvQuery;

    public LiveData liveTvLiveData;

    public final void loadLiveTvs() {
        if (this.liveTvQuery == null) {
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("videos/liveTvs");
            this.liveTvQuery = new QueryLiveData(reference);
            // liveTvLiveData stays null until loadLiveTvs is first called, so observers can only
            // attach after that call.
            this.liveTvLiveData = Transformations.map(this.liveTvQuery, new ItemListMapper(1));
        }
        QueryLiveData pager = this.liveTvQuery;
        pager.query.addListenerForSingleValueEvent(pager.listener);
    }
}
