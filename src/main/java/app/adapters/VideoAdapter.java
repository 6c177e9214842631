/*
 * Lists videos under section titles and marks the one held in selectedVideo. As in
 * CategoryAdapter, String entries become header rows and every other entry is cast to YouTubeData;
 * the type number from getItemViewType picks both the layout and the binding branch. Each video
 * row loads its thumbnail with Glide, shows title, description and date, and passes taps to
 * ClickHandler kind 4.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ClickHandler;
import app.listeners.VideoAspectPreDrawListener;
import app.utils.NewsUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList videos;
    /**
     * The VideoSelectionCallback given to the constructor, held as a plain Object.
     */
    public final Object listener;
    /**
     * Compared by identity during binding, so only this exact instance is marked; an equal but
     * separate YouTubeData object is not.
     */
    public YouTubeData selectedVideo;

    public VideoAdapter(Context context, ArrayList videos, VideoSelectionCallback videoSelectionCallback) {
        this.context = context;
        this.videos = videos;
        this.listener = videoSelectionCallback;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return videos.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            String title = (String) this.videos.get(position);
            headerHolder.titleText.setText(title);
            if (position == 0) {
                headerHolder.divider.setVisibility(View.GONE);
            } else {
                headerHolder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final YouTubeData video = (YouTubeData) this.videos.get(position);
            ImageView image = videoHolder.thumbnail;
            ViewTreeObserver vto = image.getViewTreeObserver();
            VideoAspectPreDrawListener listener = new VideoAspectPreDrawListener(videoHolder, 6);
            vto.addOnPreDrawListener(listener);
            Glide.with(this.context).load(video.getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(image);
            videoHolder.description.setText(video.getDescription());
            videoHolder.title.setText(video.getTitle());
            String publishedAt = NewsUtils.formatDate(this.context, video.getPublishedAt());
            // An empty formatted date clears the text so a reused row does not show the previous
            // video's date.
            if (!TextUtils.isEmpty(publishedAt)) {
                videoHolder.date.setText(publishedAt);
            } else {
                videoHolder.date.setText("");
            }
            if (video == this.selectedVideo) {
                videoHolder.selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the indicator's space, so marked and unmarked rows line up.
                videoHolder.selectedIndicator.setVisibility(View.INVISIBLE);
            }
            // The tag carries the video to the ClickHandler created here with kind 4.
            holder.itemView.setTag(video);
            holder.itemView.setOnClickListener(new ClickHandler(this, 4));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_title, parent, false));
        }
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_live_video, parent, false));
    }
}
