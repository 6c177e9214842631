/*
 * Maps a database snapshot to a list of model objects for a LiveData transformation. Kind 0 parses
 * each child's string value into a StoryItem and keeps only stories with non-empty content. Any
 * other kind reads each child as YouTubeData and keeps only entries with a non-empty video id. A
 * null snapshot gives null rather than an empty list.
 */
package app.splash;


import com.google.firebase.database.ChildrenIterator;
import com.google.firebase.database.DataSnapshot;
import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;

import java.util.ArrayList;

import app.utils.NewsUtils;

public final class ItemListMapper implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch: 0 for stories, and any other value for videos.
     */
    public final int kind;

    public ItemListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object data) {
        switch (this.kind) {
            case 0:
                DataSnapshot snapshot = (DataSnapshot) data;
                ArrayList stories = null;
                if (snapshot != null) {
                    stories = new ArrayList();
                    Iterable<DataSnapshot> children = snapshot.getChildren();
                    ChildrenIterator iterator = new ChildrenIterator(children, 3);
                    while (iterator.hasNext()) {
                        // A null from parseStory or empty content drops the child, so the list can
                        // hold fewer items than the snapshot has children.
                        StoryItem story = NewsUtils.parseStory((String) ((DataSnapshot) iterator.next()).getValue(String.class));
                        if (story != null && !TextUtils.isEmpty(story.getContent())) {
                            stories.add(story);
                        }
                    }
                }
                return stories;
            default:
                DataSnapshot videoSnapshot = (DataSnapshot) data;
                ArrayList videos = null;
                if (videoSnapshot != null) {
                    videos = new ArrayList();
                    Iterable<DataSnapshot> videoChildren = videoSnapshot.getChildren();
                    ChildrenIterator videoIterator = new ChildrenIterator(videoChildren, 3);
                    while (videoIterator.hasNext()) {
                        // getValue maps the child's fields onto YouTubeData; a child with no video
                        // id is skipped.
                        YouTubeData video = (YouTubeData) ((DataSnapshot) videoIterator.next()).getValue(YouTubeData.class);
                        if (video != null && !TextUtils.isEmpty(video.getVideoId())) {
                            videos.add(video);
                        }
                    }
                }
                return videos;
        }
    }
}
