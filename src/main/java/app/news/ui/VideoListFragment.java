/*
 * Shows a list of YouTube videos, using the ones RemoteConfigManager already holds when there are
 * any. Otherwise it shows a loader, asks a fragment-scoped LiveTvViewModel to load, and observes
 * its liveTvLiveData with videosObserver for as long as the view lives, with the retry button
 * wired to a ClickHandler. showVideos puts a header string above the videos and installs a fresh
 * adapter. Selecting a video records its title in analytics when it has no published date and
 * opens YouTubePlayerActivity.
 */
package app.news.ui;

import androidx.lifecycle.ViewModelProvider;

import androidx.core.view.ViewCompat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoAdapter;
import app.adapters.VideoSelectionCallback;
import app.analytics.AppAnalytics;
import app.home.ClickHandler;
import app.splash.LiveTvViewModel;
import app.ui.SplashConfigObserver;
import app.utils.AppUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.YouTubePlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.RemoteConfigManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.fragment.app.Fragment;

public class VideoListFragment extends Fragment implements VideoSelectionCallback {

    public LottieAnimationView loadingAnimation;
    public RecyclerView recyclerView;
    public LiveTvViewModel viewModel;

    /**
     * Created once per fragment, so the same observer instance is passed each time the view is
     * created.
     */
    public final SplashConfigObserver videosObserver = new SplashConfigObserver(this, 2);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onViewCreated() {
        loadingAnimation = mView.findViewById(R.id.loading_animation_view);
        // The loader animation is chosen by the current theme.
        if (AppUtils.isDarkTheme(getContext())) {
            loadingAnimation.setAnimation(R.raw.horizontal_loader);
        } else {
            loadingAnimation.setAnimation(R.raw.eclipse_loader);
        }

        recyclerView = mView.findViewById(R.id.videos_list_view);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off here and again through ViewCompat, so the list does not
        // take part in a parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        List<YouTubeData> videos = RemoteConfigManager.getInstance().videos;
        // Null and empty both count as not yet loaded.
        if (videos == null || videos.isEmpty()) {
            this.showLoadingState();

            // ViewModelProvider(this) scopes the ViewModel to this fragment, so the same instance
            // survives view recreation, while loadLiveTvs is called each time the view is created.
            viewModel = new ViewModelProvider(this).get(LiveTvViewModel.class);
            viewModel.loadLiveTvs();
            LiveData liveTvData = viewModel.liveTvLiveData;
            FragmentViewLifecycleOwner owner = this.mViewLifecycleOwner;
            // The view's lifecycle owner stops delivery once the view is destroyed. It is null
            // outside the view's lifetime, hence this check before observing.
            if (owner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            liveTvData.observe(owner, videosObserver);

            mView.findViewById(R.id.retry_button).setOnClickListener(new ClickHandler(this, 15));
        } else {
            this.showVideos(videos);
        }
    }

    /**
     * Shows the loader and hides the failure container; the list itself is not touched.
     */
    public void showLoadingState() {
        loadingAnimation.setVisibility(View.VISIBLE);
        mView.findViewById(R.id.failed_container).setVisibility(View.GONE);
    }

    public void showVideos(List<YouTubeData> videos) {
        ArrayList<Object> videoList = new ArrayList<>();
        // Null or empty input gives an empty list with no header. Otherwise position 0 is the
        // header string and the videos follow, so the adapter receives a mix of String and
        // YouTubeData items.
        if (videos != null && !videos.isEmpty()) {
            videoList.add(getString(R.string.video_header_title));
            videoList.addAll(videos);
        }
        // Each call replaces any earlier adapter with a new one.
        VideoAdapter adapter = new VideoAdapter(getContext(), videoList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVideoSelected(YouTubeData video) {
        // The title is recorded only when the video has no published date; for a dated video it is
        // cleared to null.
        if (TextUtils.isEmpty(video.getPublishedAt())) {
            AppAnalytics.setVideoTitle(getContext(), video.getTitle());
        } else {
            AppAnalytics.setVideoTitle(getContext(), null);
        }
        YouTubePlayerActivity.launch(getContext(), video.getVideoId(), false);
    }
}
