package app.splash;


import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;

import java.util.ArrayList;

import app.utils.NewsUtils;

/**
 * Kind 0 maps a snapshot's children to StoryItems parsed from JSON strings, and any other kind
 * maps them to YouTubeData. A null snapshot yields null, not an empty list.
 */
public final class ItemListMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ItemListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object data) {
        switch (this.kind) {
            case 0:
                a6.a_2 snapshot = (a6.a_2) data;
                ArrayList stories = null;
                if (snapshot != null) {
                    stories = new ArrayList();
                    Iterable<a6.a_2> children = snapshot.a();
                    c6.e_2 iterator = new c6.e_2(children, 3);
                    while (iterator.hasNext()) {
                        StoryItem story = NewsUtils.parseStory((String) ((a6.a_2) iterator.next()).b(String.class));
                        // Children that fail to parse or have empty content are dropped.
                        if (story != null && !TextUtils.isEmpty(story.getContent())) {
                            stories.add(story);
                        }
                    }
                }
                return stories;
            default:
                a6.a_2 videoSnapshot = (a6.a_2) data;
                ArrayList videos = null;
                if (videoSnapshot != null) {
                    videos = new ArrayList();
                    Iterable<a6.a_2> videoChildren = videoSnapshot.a();
                    c6.e_2 videoIterator = new c6.e_2(videoChildren, 3);
                    while (videoIterator.hasNext()) {
                        YouTubeData video = (YouTubeData) ((a6.a_2) videoIterator.next()).b(YouTubeData.class);
                        // Videos without a video id are dropped.
                        if (video != null && !TextUtils.isEmpty(video.getVideoId())) {
                            videos.add(video);
                        }
                    }
                }
                return videos;
        }
    }
}
