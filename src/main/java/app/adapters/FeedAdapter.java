/*
 * Shows a mixed news feed in one RecyclerView: news cards, video cards, a loading or retry row,
 * native ad rows, and whole views such as category strips, banners and ad views embedded as row
 * content. getItemViewType maps each item's class to a number, onCreateViewHolder inflates the
 * layout for that number, and onBindViewHolder checks the item's class again to fill it. Taps go
 * to FeedClickListener with a kind number per row type. Image loads use Glide and are cleared in
 * onViewRecycled so a reused card cannot receive a late image meant for another row.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.BannerAdContainer;
import app.home.NewsCategoryView;
import app.home.HideOnLoadFailureListener;
import app.listeners.VideoAspectPreDrawListener;
import app.news.ui.NewsFeedFragment;
import app.utils.NewsUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.views.AdView;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;
    /**
     * Host fragment; the first constructor gets a NewsFeedFragment, the second casts its
     * FeedListener, which therefore has to be a Fragment.
     */
    public final Fragment listener;
    /**
     * When true, every news card with a usable image size uses the compact layout; only the
     * FeedListener constructor sets it.
     */
    public boolean compact;

    public FeedAdapter(Context context, ArrayList items, NewsFeedFragment newsFeedFragment) {
        this.context = context;
        this.items = items;
        this.listener = newsFeedFragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof NewsCard) {
            return 1;
        }
        if (item instanceof YouTubeData) {
            return 3;
        }
        if (item instanceof LoadingItem) {
            return 4;
        }
        if (item instanceof NewsCategoryView) {
            return 5;
        }
        if (item instanceof NativeAd) {
            return 6;
        }
        // Any item matching none of these classes becomes type 2, which onBindViewHolder treats as
        // an AdView.
        return item instanceof BannerAdContainer ? 7 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 5, 7 and 2 share the empty container layout, because their content is a ready-made
        // view added during binding.
        if (viewType == 1) {
            return new NewsCardViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_news_card, parent, false));
        } else if (viewType == 3) {
            return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_video_card, parent, false));
        } else {
            if (viewType == 4) {
                return new LoadingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_loading, parent, false));
            }
            if (viewType == 5) {
                return new EmbeddedContainerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_container, parent, false));
            }
            if (viewType == 6) {
                return new NativeAdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_native_ad, parent, false));
            }
            if (viewType == 7) {
                return new EmbeddedContainerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_container, parent, false));
            }
            return new EmbeddedContainerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_container, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.items.get(position);
        if (item instanceof NewsCard) {
            NewsCardViewHolder cardViewHolder = (NewsCardViewHolder) holder;
            final NewsCard news = (NewsCard) item;
            final TextView descriptionTextView = cardViewHolder.descriptionText;
            final TextView titleText = cardViewHolder.titleText;
            View compactContainer = cardViewHolder.compactContainer;
            View imageContainer = cardViewHolder.imageContainer;
            View largeContainer = cardViewHolder.largeContainer;
            // The card travels as the row's tag; FeedClickListener kind 2 is the one used for news
            // card taps.
            cardViewHolder.itemView.setTag(news);
            cardViewHolder.itemView.setOnClickListener(new FeedClickListener(this, 2));
            // The image URL is parsed into a StoryItem; only a non-empty extra of the form width x
            // height, both integers, enables an image layout, otherwise the card is text only.
            StoryItem story = NewsUtils.parseStory(news.getUrlToImage());
            if (story != null && !TextUtils.isEmpty(story.getExtra())) {
                String[] size = story.getExtra().split("x");
                int width = Integer.valueOf(size[0]).intValue();
                double ratio = ((double) width) / ((double) Integer.valueOf(size[1]).intValue());
                // Compact layout when forced, when narrower than 300, or when not clearly
                // landscape. Example: 640x480 gives ratio 1.33 and width 640, so the large layout
                // is used unless compact is set; 400x400 gives ratio 1.0 and is compact; 280x100
                // is compact because of its width.
                if (this.compact || width < 300 || ratio <= 1.2) {
                    cardViewHolder.compactImageFrame.setVisibility(View.VISIBLE);
                    compactContainer.setVisibility(View.VISIBLE);
                    imageContainer.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    // Only the compact image gets a failure listener, which receives this holder.
                    Glide.with(this.context).load(story.getContent()).apply(options).listener(new HideOnLoadFailureListener(cardViewHolder, 1)).into(cardViewHolder.compactImage);
                    cardViewHolder.compactTitle.setText(news.getTitle());
                    if (TextUtils.isEmpty(news.getDescription())) {
                        cardViewHolder.compactDescription.setVisibility(View.GONE);
                    } else {
                        cardViewHolder.compactDescription.setVisibility(View.VISIBLE);
                        cardViewHolder.compactDescription.setText(news.getDescription());
                    }
                    cardViewHolder.compactSource.setText(NewsUtils.formatSourceAndDate(this.context, news.getSource(), news.getPublishedAt()));
                } else {
                    imageContainer.setVisibility(View.VISIBLE);
                    largeContainer.setVisibility(View.VISIBLE);
                    compactContainer.setVisibility(View.GONE);
                    ImageView imageView = cardViewHolder.largeImage;
                    ViewTreeObserver observer = imageView.getViewTreeObserver();
                    // A new pre-draw listener is added on every bind and receives the
                    // width-to-height ratio taken from extra, before the image load starts.
                    AspectPreDrawListener preDrawListener = new AspectPreDrawListener(cardViewHolder, ratio);
                    observer.addOnPreDrawListener(preDrawListener);
                    Glide.with(this.context).load(story.getContent()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
                    titleText.setText(news.getTitle());
                    if (TextUtils.isEmpty(news.getDescription())) {
                        descriptionTextView.setVisibility(View.GONE);
                    } else {
                        descriptionTextView.setVisibility(View.VISIBLE);
                        descriptionTextView.setText(news.getDescription());
                    }
                    cardViewHolder.sourceText.setText(NewsUtils.formatSourceAndDate(this.context, news.getSource(), news.getPublishedAt()));
                }
            } else {
                // Without a usable size the card shows only text: the large and compact containers
                // are hidden and no image is loaded.
                imageContainer.setVisibility(View.VISIBLE);
                compactContainer.setVisibility(View.GONE);
                largeContainer.setVisibility(View.GONE);
                titleText.setText(news.getTitle());
                if (TextUtils.isEmpty(news.getDescription())) {
                    descriptionTextView.setVisibility(View.GONE);
                } else {
                    descriptionTextView.setVisibility(View.VISIBLE);
                    descriptionTextView.setText(news.getDescription());
                }
                cardViewHolder.sourceText.setText(NewsUtils.formatSourceAndDate(this.context, news.getSource(), news.getPublishedAt()));
            }
        } else if (item instanceof YouTubeData) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            YouTubeData video = (YouTubeData) item;
            ImageView thumbnail = videoHolder.thumbnail;
            ViewTreeObserver observer = thumbnail.getViewTreeObserver();
            // The 3 passed here differs from the 6 that VideoAdapter passes for the same holder
            // type.
            VideoAspectPreDrawListener preDrawListener = new VideoAspectPreDrawListener(videoHolder, 3);
            observer.addOnPreDrawListener(preDrawListener);
            Glide.with(this.context).load(video.getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(thumbnail);
            videoHolder.description.setText(video.getDescription());
            // The date line puts the video's title in the source slot, next to its publish time;
            // the card body shows only the description.
            videoHolder.date.setText(NewsUtils.formatSourceAndDate(this.context, video.getTitle(), video.getPublishedAt()));
            videoHolder.itemView.setTag(video);
            videoHolder.itemView.setOnClickListener(new FeedClickListener(this, 1));
        } else if (item instanceof LoadingItem) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            LoadingItem loadingItem = (LoadingItem) item;
            LottieAnimationView animationView = loadingViewHolder.animationView;
            View contentView = loadingViewHolder.contentView;
            // A loading row plays the animation; a finished row shows its content and becomes
            // tappable through FeedClickListener kind 0.
            if (loadingItem.loading) {
                contentView.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
            } else {
                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                loadingViewHolder.itemView.setOnClickListener(new FeedClickListener(this, 0));
                // Without showMessage the message text keeps whatever the layout or an earlier
                // bind left in it.
                if (loadingItem.showMessage) {
                    loadingViewHolder.messageText.setText(R.string.error_network);
                }
            }
        } else if (item instanceof NewsCategoryView) {
            EmbeddedContainerViewHolder containerViewHolder = (EmbeddedContainerViewHolder) holder;
            NewsCategoryView categoryView = (NewsCategoryView) item;
            // The item is itself a view. A view can have only one parent, so it is removed from
            // any previous container before being added, and this container is emptied so a reused
            // row holds only this view.
            ViewGroup parent = (ViewGroup) containerViewHolder.itemView;
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
            if (categoryView.getParent() != null) {
                ((ViewGroup) categoryView.getParent()).removeView(categoryView);
            }
            parent.addView(categoryView);
        } else if (item instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) item;
            NativeAdView nativeAdView = ((NativeAdViewHolder) holder).nativeAdView;
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            if (TextUtils.isEmpty(nativeAd.getBody())) {
                nativeAdView.getBodyView().setVisibility(View.GONE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            NativeAd.Image icon = nativeAd.getIcon();
            View iconContainer = ((NativeAdViewHolder) holder).iconContainer;
            if (icon == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
                iconContainer.setVisibility(View.GONE);
            } else {
                iconContainer.setVisibility(View.VISIBLE);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            }
            if (nativeAd.getStore() == null) {
                // INVISIBLE rather than GONE keeps the store line's space, so the layout does not
                // shift when the store is missing.
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }
            nativeAdView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            nativeAdView.setNativeAd(nativeAd);
        } else if (item instanceof BannerAdContainer) {
            // Same detach-and-add steps as the category view, for a banner container.
            EmbeddedContainerViewHolder bannerHolder = (EmbeddedContainerViewHolder) holder;
            BannerAdContainer banner = (BannerAdContainer) item;
            ViewGroup container = (ViewGroup) bannerHolder.itemView;
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            container.addView(banner);
        } else {
            // Any remaining item is cast to AdView, so the list must hold nothing outside the
            // classes matched above.
            EmbeddedContainerViewHolder adHolder = (EmbeddedContainerViewHolder) holder;
            AdView adView = (AdView) item;
            ViewGroup container = (ViewGroup) adHolder.itemView;
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Both images are cleared because the card may have used either layout on its last bind;
        // clearing cancels a pending Glide load, and the bitmaps are dropped so the reused holder
        // starts blank.
        if (viewHolder instanceof NewsCardViewHolder) {
            NewsCardViewHolder holder = (NewsCardViewHolder) viewHolder;
            Context largeContext = holder.imageContainer.getContext();
            ImageView largeImage = holder.largeImage;
            Glide.with(largeContext).clear(largeImage);
            Context compactContext = holder.compactContainer.getContext();
            ImageView compactImage = holder.compactImage;
            Glide.with(compactContext).clear(compactImage);
            largeImage.setImageBitmap(null);
            compactImage.setImageBitmap(null);
        }
    }

    /**
     * Feed variant with compact set to true, so every image card uses the compact layout whatever
     * its size.
     */
    public FeedAdapter(Context context, ArrayList items, FeedListener feedHost) {
        this.context = context;
        this.items = items;
        this.listener = (Fragment) feedHost;
        this.compact = true;
    }
}
