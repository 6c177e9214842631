// Stand-in for Glide's RequestManagerRetriever: hands out one RequestManager per activity, fragment or app.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.collection.ArrayMap;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class RequestManagerRetriever {
    /** Scratch map from a fragment's root view to the fragment, filled by the caller. */
    public final ArrayMap<View, Fragment> tempViewToSupportFragment = new ArrayMap<>();

    private final Glide glide;
    private final RequestManager applicationManager;
    /**
     * A weak map keyed by owner, unlike Glide, which attaches a hidden fragment so each manager
     * follows its activity's or fragment's lifecycle.
     */
    private final Map<Object, RequestManager> managers = new WeakHashMap<>();

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
        this.applicationManager = new RequestManager(glide);
    }

    /** The activity a context belongs to, unwrapping context wrappers; null if none. */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** Maps the root view of each fragment that has one to the fragment. */
    public static void findAllSupportFragmentsWithViews(Collection<Fragment> fragments, Map<View, Fragment> result) {
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.mView != null) {
                result.put(fragment.mView, fragment);
            }
        }
    }

    public RequestManager get(Fragment fragment) {
        return managerFor(fragment);
    }

    public RequestManager get(FragmentActivity activity) {
        return managerFor(activity);
    }

    /**
     * A null context gives the application manager here, unlike Glide, which throws
     * IllegalArgumentException.
     */
    public RequestManager get(Context context) {
        Activity activity = findActivity(context);
        return activity != null ? managerFor(activity) : applicationManager;
    }

    private synchronized RequestManager managerFor(Object owner) {
        RequestManager manager = managers.get(owner);
        if (manager == null) {
            manager = new RequestManager(glide);
            managers.put(owner, manager);
        }
        return manager;
    }
}
