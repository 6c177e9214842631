/*
 * Callback contract that FeedClickListener calls when a FeedAdapter row is tapped.
 */
package app.adapters;

/**
 * The fragment that owns a FeedAdapter list and hears its clicks: onItemClick gets the tapped
 * card's model (a NewsCard or YouTubeData), onLoadMore a tap on the loading row.
 */
public interface FeedListener {
    void onItemClick(Object data);

    void onLoadMore();
}
