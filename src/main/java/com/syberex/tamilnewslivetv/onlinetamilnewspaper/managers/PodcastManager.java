/*
 * Keeps podcast state in a lazily created singleton and also serves as the Firebase listener that
 * loads the episodes of one podcast head. A listener instance fills each loaded Podcast from its
 * head and stores the list in the singleton's map under the head code. When the head has a content
 * version it also caches the list in preferences, and then it notifies the callback.
 * getNextPodcast later reads that same map. Resume positions are kept apart, in preferences, as a
 * JSON map from podcast code to seconds: saveResumePosition writes it and loadResumePosition reads
 * it.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.google.firebase.database.ChildrenIterator;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import android.preference.PreferenceManager;

import callbacks.PodcastLoadCallback;

import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.PodcastDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.PodcastHead;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.PodcastsDTO;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields are typed Object because instances use them differently. The singleton keeps the
 * item being played in currentPlayable, the podcast heads in podcastHeads and a HashMap of podcast
 * lists keyed by head code in podcastsByHead. A listener instance for one head's load keeps the
 * detail screen in currentPlayable, the singleton in podcastHeads, the head in podcastHead and the
 * PodcastLoadCallback in podcastsByHead.
 */
public final class PodcastManager implements ValueEventListener {
    public Object currentPlayable;
    public Object podcastHeads;
    public Object podcastHead;
    public Object podcastsByHead;
    public List<Radio> radios;
    public static PodcastManager instance;

    /**
     * Returns 0 when nothing is stored, when the JSON parses to null or an empty map, or when the
     * podcast's code has no entry. Otherwise it copies the stored seconds onto the podcast and
     * returns them; a stored {"p1":125} gives 125 for a podcast whose code is p1.
     */
    public static int loadResumePosition(RadioService radioService, Podcast podcast) {
        Map map;
        String json = PrefsHelper.getString(radioService, "key_podcast_position");
        if (TextUtils.isEmpty(json) || (map = new Gson().fromJson(json, new PositionMapToken().getType())) == null || map.isEmpty() || !map.containsKey(podcast.getCode())) {
            return 0;
        }
        podcast.setResumePositionInSec(((Integer) map.get(podcast.getCode())).intValue());
        return podcast.getResumePositionInSec();
    }

    /**
     * The first call builds the instance with an empty HashMap in podcastsByHead, so
     * getNextPodcast sees a map, though an empty one, before any head has loaded.
     */
    public static PodcastManager getInstance() {
        if (instance == null) {
            PodcastManager podcastManager = new PodcastManager();
            podcastManager.podcastsByHead = new HashMap();
            instance = podcastManager;
        }
        return instance;
    }

    /**
     * Reads the stored map, caps it, then adds or replaces this podcast's entry and writes
     * everything back as JSON. A new empty map is used when nothing is stored or the JSON parses
     * to null.
     */
    public static void saveResumePosition(RadioService radioService, Podcast podcast) {
        String storedJson = PreferenceManager.getDefaultSharedPreferences(radioService).getString("key_podcast_position", "");
        Map map = null;
        if (!TextUtils.isEmpty(storedJson)) {
            map = new Gson().fromJson(storedJson, new PositionMapToken().getType());
        }
        if (map == null) {
            map = new HashMap();
        } else if (map.size() > 10) {
            // Trim the stored positions down to ten entries
            ArrayList keys = new ArrayList(map.keySet());
            // Keys from index ten onward, in the map's iteration order, are dropped. With 12
            // entries stored, 2 are removed, and adding a new code brings the total back to 11. So
            // the stored map can hold up to 11 entries.
            for (int i = 10; i < keys.size(); i++) {
                map.remove((String) keys.get(i));
            }
        }
        map.put(podcast.getCode(), Integer.valueOf(podcast.getResumePositionInSec()));
        String json = new Gson().toJson(map);
        PrefsHelper.putString(radioService, "key_podcast_position", json);
    }

    /**
     * Finds the list loaded for the podcast's head code and returns the item that follows it,
     * found by indexOf and so by Podcast.equals. It returns null when no list is loaded, when the
     * podcast is absent or when it is last: in a list of 3, index 1 yields the item at index 2,
     * and index 2 yields null.
     */
    public Podcast getNextPodcast(Podcast podcast) {
        HashMap map = (HashMap) this.podcastsByHead;
        if (map != null && !map.isEmpty()) {
            List podcasts = (List) map.get(podcast.getPodcastHeadCode());
            if (podcasts != null && !podcasts.isEmpty()) {
                int index = podcasts.indexOf(podcast);
                if (index >= 0 && index < podcasts.size() - 1) {
                    return (Podcast) podcasts.get(index + 1);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override // ValueEventListener
    public void onCancelled(DatabaseError error) {
        // Only valid on a listener instance whose podcastsByHead holds a PodcastLoadCallback; the
        // error is shown on that callback's detail screen.
        PodcastLoadCallback callback = (PodcastLoadCallback) this.podcastsByHead;
        PodcastDetailActivity podcastDetailActivity = callback.activity;
        podcastDetailActivity.showError();
    }

    @Override // ValueEventListener
    public void onDataChange(DataSnapshot data) {
        ArrayList podcasts = new ArrayList();
        ChildrenIterator it = new ChildrenIterator(data.getChildren(), 3);
        while (true) {
            boolean hasNext = it.hasNext();
            Object head = this.podcastHead;
            if (hasNext) {
                // Children that map to null are skipped, so the list counts only the children that
                // parsed into a Podcast.
                Podcast podcast = (Podcast) ((DataSnapshot) it.next()).getValue(Podcast.class);
                if (podcast != null) {
                    PodcastHead podcastHead = (PodcastHead) head;
                    podcast.setName(podcastHead.getName());
                    // The head code set here is the key that getNextPodcast later uses to find
                    // this list.
                    podcast.setPodcastHeadCode(podcastHead.getCode());
                    podcast.setDisableCache(podcastHead.getDisableCache());
                    podcast.setDownloadNotSupport(podcastHead.getDownloadNotSupport());
                    // An episode's own image is kept; the head's image is used only when the
                    // episode's image is null or empty.
                    if (TextUtils.isEmpty(podcast.getImageURL())) {
                        podcast.setImageURL(podcastHead.getImageURL());
                    }
                    podcasts.add(podcast);
                }
            } else {
                // An empty result is handled like a failure, and the singleton's map and the
                // preference cache are left unchanged.
                if (podcasts.isEmpty()) {
                    PodcastLoadCallback callback = (PodcastLoadCallback) this.podcastsByHead;
                    PodcastDetailActivity podcastDetailActivity = callback.activity;
                    podcastDetailActivity.showError();
                    return;
                }
                ((HashMap) ((PodcastManager) this.podcastHeads).podcastsByHead).put(((PodcastHead) head).getCode(), podcasts);
                // Only heads with a content version above 0 are cached. The cached DTO keeps, for
                // each head code, both the version and the episode list, merged into whatever DTO
                // was stored before.
                if (((PodcastHead) head).getContentVersion() > 0) {
                    PodcastDetailActivity detailActivity = (PodcastDetailActivity) this.currentPlayable;
                    String storedJson = PreferenceManager.getDefaultSharedPreferences(detailActivity).getString("key_podcast_dto", "");
                    PodcastsDTO podcastsDTO = TextUtils.isEmpty(storedJson) ? new PodcastsDTO() : new Gson().fromJson(storedJson, PodcastsDTO.class);
                    // Either map can be null, on a fresh DTO or after parsing, so both are created
                    // before entries are put into them.
                    if (podcastsDTO.getPodcastMap() == null) {
                        podcastsDTO.setPodcastMap(new HashMap<>());
                    }
                    if (podcastsDTO.getPodcastHeadVersionMap() == null) {
                        podcastsDTO.setPodcastHeadVersionMap(new HashMap<>());
                    }
                    podcastsDTO.getPodcastHeadVersionMap().put(((PodcastHead) head).getCode(), ((PodcastHead) head).getContentVersion());
                    podcastsDTO.getPodcastMap().put(((PodcastHead) head).getCode(), podcasts);
                    String json = new Gson().toJson(podcastsDTO);
                    PrefsHelper.putString(detailActivity, "key_podcast_dto", json);
                }
                ((PodcastLoadCallback) this.podcastsByHead).onLoaded();
                return;
            }
        }
    }
}
