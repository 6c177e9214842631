package app.adapters;

/**
 * The screen an EpisodeAdapter list belongs to (PodcastDetailActivity). An episode tap starts
 * the player from it.
 */
public interface EpisodeListHost {
}
