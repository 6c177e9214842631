/*
 * Caches the views of both news card shapes in one holder, so a recycled card can switch shape
 * without new lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * Views of one news card (view_news_card). The card has two shapes and FeedAdapter shows one:
 * compactContainer is a row with a small image in compactImageFrame; imageContainer holds the title,
 * description and source under an optional full-width largeImage inside largeContainer.
 */
public final class NewsCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root of the compact shape; the binder shows either this or imageContainer.
     */
    public final View compactContainer;
    /**
     * Frame around compactImage, so the small image and its frame can be hidden together.
     */
    public final View compactImageFrame;
    public final ImageView compactImage;
    public final TextView compactTitle;
    public final TextView compactDescription;
    public final TextView compactSource;
    public final View imageContainer;
    /**
     * Wraps largeImage; hiding it drops the image while the texts below stay.
     */
    public final View largeContainer;
    /**
     * The image that AspectPreDrawListener resizes to the story's ratio before drawing.
     */
    public final ImageView largeImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView sourceText;

    /**
     * Each id must exist in view_news_card; a missing one leaves its field null.
     */
    public NewsCardViewHolder(View view) {
        super(view);
        this.compactContainer = view.findViewById(R.id.compact_container);
        this.compactImageFrame = view.findViewById(R.id.compact_image_frame);
        this.compactImage = view.findViewById(R.id.compact_image);
        this.compactTitle = view.findViewById(R.id.compact_title);
        this.compactDescription = view.findViewById(R.id.compact_description);
        this.compactSource = view.findViewById(R.id.compact_source);
        this.imageContainer = view.findViewById(R.id.image_container);
        this.largeContainer = view.findViewById(R.id.large_container);
        this.largeImage = view.findViewById(R.id.large_image);
        this.titleText = view.findViewById(R.id.title);
        this.descriptionText = view.findViewById(R.id.description);
        this.sourceText = view.findViewById(R.id.source);
    }
}
