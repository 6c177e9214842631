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
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a6.a_2 snapshot = (a6.a_2) obj;
                ArrayList arrayList = null;
                if (snapshot != null) {
                    arrayList = new ArrayList();
                    Iterable<a6.a_2> children = snapshot.a();
                    c6.e_2 iterator = new c6.e_2(children, 3);
                    while (iterator.hasNext()) {
                        StoryItem fromJson = NewsUtils.parseStory((String) ((a6.a_2) iterator.next()).b(String.class));
                        // Children that fail to parse or have empty content are dropped.
                        if (fromJson != null && !TextUtils.isEmpty(fromJson.getContent())) {
                            arrayList.add(fromJson);
                        }
                    }
                }
                return arrayList;
            default:
                a6.a_2 videoSnapshot = (a6.a_2) obj;
                ArrayList arrayList2 = null;
                if (videoSnapshot != null) {
                    arrayList2 = new ArrayList();
                    Iterable<a6.a_2> videoChildren = videoSnapshot.a();
                    c6.e_2 videoIterator = new c6.e_2(videoChildren, 3);
                    while (videoIterator.hasNext()) {
                        YouTubeData youTubeData = (YouTubeData) ((a6.a_2) videoIterator.next()).b(YouTubeData.class);
                        // Videos without a video id are dropped.
                        if (youTubeData != null && !TextUtils.isEmpty(youTubeData.getVideoId())) {
                            arrayList2.add(youTubeData);
                        }
                    }
                }
                return arrayList2;
        }
    }
}
