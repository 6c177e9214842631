/*
 * Holds the loaded categories and manages Firebase Cloud Messaging topic subscriptions for them,
 * one topic per category name. fetchDisplayConfig builds a reference to the Firestore document
 * displayConfig/news_config by hand, listens for it once, and hands the result to
 * DisplayConfigListener together with this instance. selectAllCategories and
 * updateTopicSubscriptions depend on categories having been set first. It also records the rate-us
 * choice and decides when the config is due for a refresh.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.google.firebase.firestore.DocumentEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirestoreMultiDbComponent;
import com.google.firebase.firestore.ListenCall;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.ListenOptions;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.BasePath;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.components.Preconditions;
import com.google.firebase.firestore.util.DirectExecutor;
import com.google.firebase.firestore.util.Executors;
import android.preference.PreferenceManager;

import callbacks.TaskCallback;

import com.google.firebase.messaging.TopicContinuation;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import startup.DisplayConfigCallback;

import androidx.fragment.app.FragmentActivity;

public final class TopicManager {

    public static TopicManager instance;
    /**
     * Millisecond timestamp checked by shouldRefreshConfig; a value of 0 or less makes it report
     * that a refresh is due.
     */
    public long lastFetchTime;
    /**
     * Must be non-null before selectAllCategories or updateTopicSubscriptions is called, since
     * both loop over it.
     */
    public List<Category> categories;
    public boolean initialized;
    public List<NewsSource> newsMainWeb;
    public NewsCard latestCard;


    public static Object mapToObject(Map map, Class classOfT) {
        // Converts the map to classOfT by writing it to JSON and parsing it back with Gson, so map
        // keys are matched to fields the way Gson names them.
        return new Gson().fromJson(new Gson().toJson(map), classOfT);
    }

    public static void subscribeToTopics(ContextWrapper context, List<String> topics) {
        // Subscriptions are skipped entirely when notifications are off; the setting counts as on
        // when it has never been written.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_notification_enabled", true)) {
            for (String topic : topics) {
                // Each topic is chained on the messaging instance's subscriber task with argument
                // 0, the same value updateTopicSubscriptions uses for newly added names.
                FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TopicContinuation(topic, 0)).addOnCompleteListener(new TaskCallback(26));
            }
        }
    }

    public static void saveRateUsChoice(FragmentActivity activity, String response) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // "LATER" is stored as the current time in millis, and "RESET_LATER" as that time followed
        // by the text RESET_LATER; any other response is saved unchanged.
        if ("LATER".equals(response)) {
            response = String.valueOf(System.currentTimeMillis());
        } else if ("RESET_LATER".equals(response)) {
            response = String.valueOf(System.currentTimeMillis()) + "RESET_LATER";
        }
        prefs.edit().putString("preference_rate_us", response).apply();
    }

    public static TopicManager getInstance() {
        if (instance == null) {
            instance = new TopicManager();
        }
        return instance;
    }

    /**
     * Marks every category as a favorite. Passing an empty old list makes every name count as
     * newly added, so each one gets the add continuation. With no categories, the saved favorites
     * key is removed.
     */
    public final ArrayList<String> selectAllCategories(Context context) {
        ArrayList<String> categoryNames = new ArrayList<>();
        for (Category category : categories) {
            categoryNames.add(category.getName());
        }
        PrefsHelper.saveFavoriteCategories(context, categoryNames);
        updateTopicSubscriptions(new ArrayList<>(), categoryNames);
        return categoryNames;
    }

    /**
     * Reads the document displayConfig/news_config once and passes the activity and callback to the completion
     * listener.
     */
    public final void fetchDisplayConfig(SplashScreenActivity activity, DisplayConfigCallback callback) {
        // Default Firestore instance
        FirestoreMultiDbComponent component = (FirestoreMultiDbComponent) FirebaseApp.getInstance().get(FirestoreMultiDbComponent.class);
        Preconditions.checkNotNull(component, "Firestore component is not present.");
        FirebaseFirestore firestore;
        // Lookup and creation share a lock on the component, so concurrent callers end up with a
        // single instance stored under "(default)".
        synchronized (component) {
            firestore = (FirebaseFirestore) component.instances.get("(default)");
            if (firestore == null) {
                firestore = FirebaseFirestore.newInstance(component.dataPart, component.app, component.databaseId, component.workerExecutor, component.eventExecutor);
                component.instances.put("(default)", firestore);
            }
        }
        firestore.clientProvider.ensureConfigured();
        // Document displayConfig/news_config
        ResourcePath collectionPath = ResourcePath.fromString("displayConfig");
        Query collectionQuery = Query.atPath(collectionPath);
        // A collection path needs an odd number of segments; "displayConfig" has 1.
        if (collectionPath.segments.size() % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + collectionPath.canonicalString() + " has " + collectionPath.segments.size());
        }
        ResourcePath basePath = collectionQuery.path;
        BasePath documentSegments = ResourcePath.fromString("news_config");
        ArrayList segments = new ArrayList<>(basePath.segments);
        // Appending "news_config" to the collection's segments gives the two-segment document path
        // displayConfig/news_config.
        segments.addAll(documentSegments.segments);
        ResourcePath documentPath = (ResourcePath) basePath.createPathWithSegments(segments);
        // A document path needs an even number of segments; here there are 2, so the check passes.
        if (documentPath.segments.size() % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + documentPath.canonicalString() + " has " + documentPath.segments.size());
        }
        DocumentKey documentKey = new DocumentKey(documentPath);
        DocumentReference documentRef = new DocumentReference(documentKey, firestore);
        // One-shot read through a snapshot listener
        TaskCompletionSource resultSource = new TaskCompletionSource<>();
        TaskCompletionSource registrationSource = new TaskCompletionSource<>();
        ListenOptions listenOptions = new ListenOptions();
        listenOptions.includeDocumentMetadataChanges = true;
        listenOptions.includeQueryMetadataChanges = true;
        // waitForSyncWhenOnline holds back cached results while the client is online, and the
        // metadata flags let metadata-only changes through to the listener.
        listenOptions.waitForSyncWhenOnline = true;
        DirectExecutor executor = Executors.DIRECT_EXECUTOR;
        DocumentEventListener resultListener = new DocumentEventListener(0, resultSource, registrationSource);
        DocumentEventListener snapshotListener = new DocumentEventListener(1, documentRef, resultListener);
        AsyncEventListener asyncListener = new AsyncEventListener(executor, snapshotListener);
        Query documentQuery = Query.atPath(documentKey.path);
        // The registration is stored in registrationSource, which resultListener holds alongside
        // resultSource.
        registrationSource.setResult((ListenerRegistration) firestore.callClient(new ListenCall(documentQuery, listenOptions, asyncListener, 13)));
        // DisplayConfigListener receives this manager, the callback and the activity once
        // resultSource completes, whether with a result or a failure.
        resultSource.getTask().addOnCompleteListener(new DisplayConfigListener(this, callback, activity));
    }


    public final void updateTopicSubscriptions(List<String> oldList, List<String> newList) {
        for (Category category : categories) {
            // Names found in both lists or in neither are left alone; only names that changed get
            // a continuation, 0 for added and 1 for removed. Example: old [A] and new [B] give B
            // the 0 continuation and A the 1 continuation.
            if (newList.contains(category.getName()) && !oldList.contains(category.getName())) {
                FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TopicContinuation(category.getName(), 0)).addOnCompleteListener(new TaskCallback(26));
            } else if (oldList.contains(category.getName()) && !newList.contains(category.getName())) {
                FirebaseMessaging.getInstance().topicsSubscriberTask.onSuccessTask(new TopicContinuation(category.getName(), 1)).addOnCompleteListener(new TaskCallback(26));
            }
        }
    }

    /**
     * Returns true when no time is recorded or when 30 minutes or more have passed. Inside the
     * window it returns false and resets lastFetchTime to now, so calls made every 20 minutes keep
     * getting false.
     */
    public final boolean shouldRefreshConfig() {
        if (lastFetchTime <= 0) return true;
        // 30 minutes
        if ((System.currentTimeMillis() - lastFetchTime) < 1800000L) {
            lastFetchTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

}
