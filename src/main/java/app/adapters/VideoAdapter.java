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

/**
 * Video rows interleaved with String section headers. Only the row holding selectedVideo shows its
 * indicator.
 */
public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList videos;
    public final Object listener;
    /**
     * Compared by reference in onBindViewHolder, so it must be the very object stored in videos.
     * After changing it, rows must be rebound for the indicator to move.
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
        // Strings are headers (type 0); every other item must be a YouTubeData.
        return videos.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            String title = (String) this.videos.get(position);
            viewHolder.titleText.setText(title);
            if (position == 0) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            VideoViewHolder viewHolder3 = (VideoViewHolder) holder;
            final YouTubeData v = (YouTubeData) this.videos.get(position);
            ImageView image = viewHolder3.thumbnail;
            ViewTreeObserver vto = image.getViewTreeObserver();
            VideoAspectPreDrawListener listener = new VideoAspectPreDrawListener(viewHolder3, 6);
            vto.addOnPreDrawListener(listener);
            Glide.with(this.context).load(v.getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(image);
            viewHolder3.description.setText(v.getDescription());
            viewHolder3.title.setText(v.getTitle());
            String publishedAt = NewsUtils.formatDate(this.context, v.getPublishedAt());
            if (!TextUtils.isEmpty(publishedAt)) {
                viewHolder3.date.setText(publishedAt);
            } else {
                viewHolder3.date.setText("");
            }
            // Reference comparison: an equal but distinct YouTubeData is not marked as selected.
            if (v == this.selectedVideo) {
                viewHolder3.selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                viewHolder3.selectedIndicator.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setTag(v);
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
