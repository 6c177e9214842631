/*
 * Shows a story's preview image inside a detail screen and opens the video player when tapped.
 * When inflation finishes, it inflates its layout and adds an aspect pre-draw listener to the
 * image. It then chooses a Glide request manager tied to the nearest owning fragment, the activity
 * or the application, and loads the story's extra value without disk caching. The story field must
 * be set before that point, and activity before any click, because ClickHandler kind 0 uses both.
 */
package app.home;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.manager.RequestManagerRetriever;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.listeners.VideoAspectPreDrawListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.util.Preconditions;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class StoryImageView extends RelativeLayout {
    public NewsDetailActivity activity;
    public boolean inflated;
    public StoryItem story;

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;

            inflate(getContext(), R.layout.view_story_video, this);
            ImageView imageView = this.findViewById(R.id.story_video_image);
            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            ViewTreeObserver.OnPreDrawListener onPreDrawListener = new VideoAspectPreDrawListener(imageView, 1);
            viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
            RequestManagerRetriever retriever = Glide.getRetriever(this.getContext());
            RequestManager requestManager;
            // Bind the image request to the fragment holding this view, else to its activity or the app
            if (Looper.myLooper() != Looper.getMainLooper()) {
                requestManager = retriever.get(getContext().getApplicationContext());
            } else {
                Preconditions.checkNotNull(getContext(), "Unable to obtain a request manager for a view without a Context");
                Activity hostActivity = RequestManagerRetriever.findActivity(getContext());
                if (hostActivity == null) {
                    requestManager = retriever.get(getContext().getApplicationContext());
                } else if (hostActivity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) hostActivity;
                    // The retriever's shared scratch map is cleared before filling so no entries
                    // from an earlier lookup remain, and cleared again afterwards so it holds no
                    // views once done.
                    ArrayMap viewToFragment = retriever.tempViewToSupportFragment;
                    viewToFragment.clear();
                    RequestManagerRetriever.findAllSupportFragmentsWithViews((List) fragmentActivity.getSupportFragmentManager().mFragmentStore.getFragments(), viewToFragment);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment owner = null;
                    // Walks up from this view towards the content root and takes the first
                    // ancestor that is some fragment's root view. The walk also ends when a parent
                    // is not a View.
                    for (View current = this; !current.equals(contentView); current = (View) current.getParent()) {
                        owner = (Fragment) viewToFragment.getOrDefault(current, null);
                        if (owner != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    viewToFragment.clear();
                    // Without an owning fragment, the request follows the activity.
                    requestManager = owner != null ? retriever.get(owner) : retriever.get(fragmentActivity);
                } else {
                    // Activities that are not a FragmentActivity fall back to the application
                    // context.
                    requestManager = retriever.get(getContext().getApplicationContext());
                }
            }
            // DiskCacheStrategy.NONE keeps the fetched image out of Glide's disk cache, so a new
            // inflation fetches it again unless the memory cache still holds it.
            requestManager.load(story.getExtra()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            this.setOnClickListener(new ClickHandler(this, 0));
        }
        super.onFinishInflate();
    }

    public StoryImageView(Context context) {
        super(context);
    }
}
