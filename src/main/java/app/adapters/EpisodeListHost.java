package app.adapters;

/**
 * The screen a PodcastItemHolder list belongs to (PodcastDetailActivity). An episode tap starts
 * the player from it.
 */
public interface EpisodeListHost {
}
