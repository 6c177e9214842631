/*
 * Binds a raw list of episodes to rows of one type, reusing the article row layout; each bind
 * fills the text and image and attaches a fresh click listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Holds the episodes (Podcast) of one podcast head for its detail screen. A row shows the episode
 * like the player screen does, name over description; a tap plays it (ClickListener kind 1).
 */
public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list; every element must be a Podcast, or the cast in onBindViewHolder fails.
     */
    public final ArrayList items;
    public final EpisodeListHost host;

    public EpisodeAdapter(Context context, ArrayList items, EpisodeListHost host) {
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
        // Every row is an ArticleViewHolder whatever the viewType, since the adapter has only one
        // kind of row.
        return new ArticleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_article, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder episodeViewHolder = (ArticleViewHolder) holder;
        Podcast podcast = (Podcast) this.items.get(position);
        episodeViewHolder.title.setText(podcast.getName());
        episodeViewHolder.subtitle.setText(podcast.getDescription());
        // Glide loads the episode image into the row icon; on a recycled row the new request
        // replaces the old one.
        Glide.with(this.context).load(podcast.getImageURL()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(episodeViewHolder.icon);
        // A new listener on each bind, so a recycled row never keeps the episode it showed before.
        episodeViewHolder.itemView.setOnClickListener(new ClickListener(1, this, podcast));
    }
}
