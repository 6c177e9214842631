/*
 * Caches the views of a video card used by FeedAdapter and VideoAdapter; FeedAdapter fills only
 * thumbnail, description and date, while VideoAdapter also sets title and the selection indicator.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * View holder for video item.
 * */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    /**
     * selectedIndicator is shown or made invisible by VideoAdapter depending on whether the row's
     * video is the selected one.
     */
    public final TextView selectedIndicator, description, title, date;

    public VideoViewHolder(View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.thumbnail);
        this.selectedIndicator = view.findViewById(R.id.selected_indicator);
        this.description = view.findViewById(R.id.description);
        this.title = view.findViewById(R.id.video_title);
        this.date = view.findViewById(R.id.date);
    }
}
