/*
 * One adapter serves three screens: the host passed in picks both the row layout and how a row is
 * bound. Video pages get the video card and every other host gets the icon-and-text tile. Each
 * bind sets the model as the view's tag and attaches a ClickHandler carrying this adapter and a
 * kind, which is how the handler finds the item and the action.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ClickHandler;
import app.home.NewsCategoryView;
import app.news.ui.TopicGridFragment;
import app.utils.NewsUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsSource;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Selectable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Rows that open something through ClickHandler, shaped by the host: a NewsCategoryView shows
 * YouTubeData pages (kind 1), a TopicGridFragment NewsSource tiles (kind 2), and a RadioFragment
 * Radio or PodcastHead tiles (kind 3). Each row's model is its view's tag.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;
    /**
     * Checked only with instanceof; a host that is neither a NewsCategoryView nor a
     * TopicGridFragment is treated as the tile screen.
     */
    public final Object host;

    public ItemAdapter(Context context, ArrayList items, Object host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row type comes from the host, not the position, so viewType is ignored and all rows
        // in one list look alike.
        if (this.host instanceof NewsCategoryView) {
            return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_video_card, parent, false));
        }
        return new IconTextViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_icon_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is raw; its elements must match the host's kind, or the casts below throw
        // ClassCastException.
        Object item = this.items.get(position);
        if (this.host instanceof NewsCategoryView) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            YouTubeData video = (YouTubeData) item;
            Glide.with(this.context).load(video.getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(videoViewHolder.thumbnail);
            videoViewHolder.description.setText(video.getDescription());
            // The date line combines the video title with its publish time through NewsUtils.
            videoViewHolder.date.setText(NewsUtils.formatSourceAndDate(this.context, video.getTitle(), video.getPublishedAt()));
            videoViewHolder.itemView.setTag(video);
            videoViewHolder.itemView.setOnClickListener(new ClickHandler(this, 1));
        } else if (this.host instanceof TopicGridFragment) {
            IconTextViewHolder sourceViewHolder = (IconTextViewHolder) holder;
            NewsSource source = (NewsSource) item;
            sourceViewHolder.text.setText(source.getName());
            // A newspaper has a name and a link but no image.
            sourceViewHolder.icon.setVisibility(View.GONE);
            sourceViewHolder.itemView.setTag(source);
            sourceViewHolder.itemView.setOnClickListener(new ClickHandler(this, 2));
        } else {
            IconTextViewHolder tileViewHolder = (IconTextViewHolder) holder;
            Selectable selectable = (Selectable) item;
            tileViewHolder.text.setText(selectable.getName());
            // Radio and podcast tiles get their image through Glide, with disk caching left to
            // Glide's AUTOMATIC choice.
            Glide.with(this.context).load(selectable.getImageURL()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(tileViewHolder.icon);
            tileViewHolder.itemView.setTag(selectable);
            tileViewHolder.itemView.setOnClickListener(new ClickHandler(this, 3));
        }
    }
}
