/*
 * Callback type that VideoAdapter accepts for reporting a picked video.
 */
package app.adapters;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;

public interface VideoSelectionCallback {
    /**
     * Video selected event.
     * */
    void onVideoSelected(YouTubeData data);
}
