/*
 * The fragment owns a FeedAdapter whose item list it edits directly, always keeping the shared
 * loadingItem as the last row. reload starts the first-page NewsLoadTask, and onLoadMore starts
 * the next-page task built from the cards shown so far. Both results come back through onChanged,
 * which inserts rows before the loading row and then asks for a native ad. addNativeAd and
 * adInsertIndex space the ads a few rows apart, and onItemClick opens an article or the video
 * player.
 */
package app.news.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.AdRequestBuilder;

import app.adapters.FeedAdapter;
import app.adapters.FeedListener;
import app.adapters.LoadingItem;
import app.core.AppConfig;
import app.home.AdListenerDispatcher;
import app.home.BannerAdContainer;
import app.home.ClickHandler;
import app.home.NewsCategoryView;
import app.splash.LoaderViewModel;
import app.splash.NewsLoadTask;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.nativead.NativeAd;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.YouTubePlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Settings;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed of the category in ARG_EXTRA: a banner, a strip of the category's videos, then its
 * news cards and videos newest first, ending in a loading row that brings the next page of cards.
 * Pages come from LoaderViewModel, which posts null when a load fails or times out.
 */
public class NewsFeedFragment extends Fragment implements FeedListener, Observer {
    public Category category;
    public LoaderViewModel viewModel;
    public RecyclerView recyclerView;
    public FeedAdapter adapter;
    /**
     * A single row object whose loading and showMessage flags drive the last row; indexOf finds it
     * to place each new page.
     */
    public final LoadingItem loadingItem = new LoadingItem();
    /** The cards shown so far; their count sets where the next page starts. */
    public ArrayList newsCards = new ArrayList();
    /** The category's videos, shown in the strip and sent to the player as related videos. */
    public ArrayList videos = new ArrayList();
    /** True once the first page is in the list; until then a result is the first page. */
    public boolean loaded;
    /** Row of the last ad in the list; AdListenerDispatcher puts a fallback AdView 5 rows later. */
    public int adInsertIndex;
    /**
     * Counts video taps; it is only increased in this class.
     */
    public int videoClickCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recycler, container, false);
    }

    @Override
    public void onViewCreated() {
        // The category chosen by the caller; every NewsLoadTask below is built with it.
        category = (Category) mArguments.getSerializable("ARG_EXTRA");
        recyclerView = mView.findViewById(R.id.content_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        adapter = new FeedAdapter(getContext(), new ArrayList(), this);
        recyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(LoaderViewModel.class);
        // The first page arrives on newsLiveData, later pages on nextPageLiveData.
        viewModel.newsLiveData.observe(mViewLifecycleOwner, this);
        // Both streams feed onChanged, which tells the first page from later ones by loaded, not
        // by which stream sent it.
        viewModel.nextPageLiveData.observe(mViewLifecycleOwner, this);
        reload();
    }

    /**
     * Starts the feed over: clears the list down to the loading row and loads the first page.
     */
    public void reload() {
        mView.findViewById(R.id.empty_container).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        loaded = false;
        // Both lists are replaced rather than cleared, so the strip made from the old videos list
        // is not emptied under it.
        newsCards = new ArrayList();
        videos = new ArrayList();
        loadingItem.loading = true;
        loadingItem.showMessage = false;
        ArrayList items = adapter.items;
        items.clear();
        items.add(loadingItem);
        adapter.mObservable.notifyChanged();
        // The task kept on the view model is the first-page kind, built with a context and no
        // cards.
        viewModel.newsTask = new NewsLoadTask(viewModel, getContext(), category);
        // NewsLoadTask reads its arguments as a Void[].
        viewModel.newsTask.execute(new Void[0]);
    }

    /**
     * A tap on the loading row: loads the page after the cards already shown.
     */
    @Override
    public void onLoadMore() {
        loadingItem.loading = true;
        loadingItem.showMessage = false;
        adapter.mObservable.notifyChanged();
        // The task gets a copy of the cards, so cards added while it runs do not change what it
        // was given.
        viewModel.nextPageTask = new NewsLoadTask(viewModel, category, new ArrayList(newsCards));
        viewModel.nextPageTask.execute(new Void[0]);
    }

    /**
     * A page of NewsCard and YouTubeData items. The first page also brings the banner and the
     * video strip; every page goes in before the loading row.
     */
    @Override
    public void onChanged(Object obj) {
        List page = (List) obj;
        loadingItem.loading = false;
        // A null or empty page after the first one shows a message in the loading row; before the
        // first page, the whole list gives way to the error view.
        if (page == null || page.isEmpty()) {
            if (loaded) {
                loadingItem.showMessage = true;
                adapter.mObservable.notifyChanged();
            } else {
                showError();
            }
            return;
        }
        loadingItem.showMessage = false;
        ArrayList items = adapter.items;
        ArrayList rows = new ArrayList();
        if (!loaded) {
            loaded = true;
            mView.findViewById(R.id.empty_container).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            BannerAdContainer banner = new BannerAdContainer(getContext());
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            banner.onFinishInflate();
            rows.add(banner);
            // The banner is the first ad.
            adInsertIndex = 0;
            // Videos are collected from the first page only; later pages add their videos as list
            // rows but not to the strip or to the related list.
            for (Object item : page) {
                if (item instanceof YouTubeData) {
                    videos.add(item);
                }
            }
            if (!videos.isEmpty()) {
                NewsCategoryView strip = new NewsCategoryView(getContext());
                strip.host = this;
                strip.videos = videos;
                strip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                strip.onFinishInflate();
                rows.add(strip);
            }
        }
        for (Object item : page) {
            if (item instanceof NewsCard) {
                newsCards.add(item);
            }
        }
        // Every page item, cards and videos alike, becomes a row, so first-page videos show both
        // in the strip and in the list.
        rows.addAll(page);
        // Inserting at the loading row's index keeps it last. For example, with a first page of 10
        // items that include videos, the banner, the strip and the 10 items go in from 0, and the
        // loading row moves to 12.
        items.addAll(items.indexOf(loadingItem), rows);
        adapter.mObservable.notifyChanged();
        requestNativeAd();
    }

    /**
     * With a page in, and when the remote config allows it, a native ad is asked for. It goes 5 rows
     * past the last ad; when none loads, AdListenerDispatcher puts an inline banner there instead.
     */
    public void requestNativeAd() {
        Settings config = AppConfig.getInstance().getConfig();
        // An ad is asked for only when native ads are on and ads are not restricted; before the
        // config loads both flags read false, so no ad is requested.
        if (!config.isShowNativeAds() || config.isRestrictAds()) {
            return;
        }
        AdLoader loader = new AdLoader(getContext(), getContext().getString(R.string.native_ad_unit_id), this::addNativeAd, new AdListenerDispatcher(this, 3));
        loader.loadAd(new AdRequest(new AdRequestBuilder(1)));
    }

    /**
     * A loaded native ad takes the row the inline banner would, if the list is long enough.
     */
    public void addNativeAd(NativeAd nativeAd) {
        ArrayList items = adapter.items;
        // The ad may arrive after the view is gone, and then it is dropped. The new row must come
        // before the last row, which is the loading row. For example, with adInsertIndex 0 and 12
        // rows, 5 <= 11, so the ad goes at 5, adInsertIndex becomes 6 and row 5 is reported
        // inserted; the next ad would then go at 11.
        if (isFragmentReady() && adInsertIndex + 5 <= items.size() - 1) {
            items.add(adInsertIndex + 5, nativeAd);
            adInsertIndex += 6;
            adapter.mObservable.notifyItemRangeInserted(adInsertIndex - 1, 1);
        }
    }

    /**
     * The first page failed: the list gives way to the error text and a retry button.
     */
    public void showError() {
        // The list is hidden, not cleared, and the loading row stays in it until reload clears it.
        recyclerView.setVisibility(View.GONE);
        mView.findViewById(R.id.empty_container).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.lottie_animation).setVisibility(View.GONE);
        TextView description = mView.findViewById(R.id.description);
        description.setVisibility(View.VISIBLE);
        description.setText(R.string.error_network);
        Button retryButton = mView.findViewById(R.id.ok_button);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setText(R.string.retry);
        retryButton.setOnClickListener(new ClickHandler(this, 13));
    }

    /**
     * A card opens as an article; a video plays with the category's videos listed as related.
     */
    @Override
    public void onItemClick(Object data) {
        if (data instanceof YouTubeData) {
            videoClickCount++;
            Intent intent = new Intent(getContext(), YouTubePlayerActivity.class);
            // POSITION carries the tapped video's id, not an index.
            intent.putExtra("POSITION", ((YouTubeData) data).getVideoId());
            // The whole videos list goes with it, the same list the strip shows.
            intent.putExtra("INTENT_EXTRA_LIST", videos);
            getContext().startActivity(intent);
        } else {
            // Anything that is not a YouTubeData is taken to be a NewsCard.
            NewsDetailActivity.launch(getActivity(), (NewsCard) data);
        }
    }

    /**
     * Whether rows can still be added: the fragment is attached and its view exists.
     */
    public boolean isFragmentReady() {
        // Ad callbacks can come after the fragment is detached or its view is destroyed; both
        // checks must pass before rows are added.
        return getActivity() != null && mView != null;
    }
}
