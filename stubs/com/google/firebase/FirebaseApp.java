// Stand-in for Firebase common FirebaseApp: the default app and its components (Remote Config, Firestore, Crashlytics).
package com.google.firebase;

import com.google.firebase.firestore.FirestoreMultiDbComponent;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp() {
    }

    /** The default app, made on first use as the init provider would at process start. */
    public static synchronized FirebaseApp getInstance() {
        // Made here on first call; Firebase throws IllegalStateException when the default app was
        // never initialized.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    /** The app's component of that class, made on first request; null for a component the app does not have. */
    public synchronized <T> T get(Class<T> component) {
        Object instance = components.get(component);
        if (instance == null) {
            if (component == RemoteConfigComponent.class) {
                instance = new RemoteConfigComponent();
            } else if (component == FirestoreMultiDbComponent.class) {
                instance = new FirestoreMultiDbComponent(this);
            } else if (component == FirebaseCrashlytics.class) {
                instance = new FirebaseCrashlytics();
            } else {
                return null;
            }
            components.put(component, instance);
        }
        return component.cast(instance);
    }
}
