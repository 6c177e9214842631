// Stand-in for Firebase Remote Config FirebaseRemoteConfig: values fetched from the "remoteConfig" part of the data file (see com.google.firebase.DataFile).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.DataFile;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The "remoteConfig" part of the data file maps each parameter key to its value (string, number or
 * boolean; an object or array stands for its JSON text). Until a fetch activates values, and for a
 * key the file lacks, the getters give the static defaults: false, 0 and "".
 */
public final class FirebaseRemoteConfig {

    private volatile Map<String, String> activated = Collections.emptyMap();

    public FirebaseRemoteConfig() {
    }

    /**
     * The activated values are kept in memory for the life of the process, so there is nothing to
     * load and the task is complete at once.
     */
    public Task<Void> ensureInitialized() {
        TaskCompletionSource<Void> ready = new TaskCompletionSource<>();
        ready.setResult(null);
        return ready.getTask();
    }

    /** Reads the values on a worker thread and activates them; true when they changed. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> done = new TaskCompletionSource<>();
        Thread worker = new Thread(() -> {
            try {
                // Values come from the local data file rather than the Remote Config server, and
                // no minimum fetch interval applies, unlike Firebase, which throttles fetches.
                JsonElement part = DataFile.read("remoteConfig");
                Map<String, String> fetched = new HashMap<>();
                if (part.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : part.getAsJsonObject().entrySet()) {
                        JsonElement value = entry.getValue();
                        if (value.isJsonPrimitive()) {
                            fetched.put(entry.getKey(), value.getAsString());
                        } else if (!value.isJsonNull()) {
                            fetched.put(entry.getKey(), value.toString());
                        }
                    }
                }
                // True here means only that the values differ from those active before.
                boolean changed = !fetched.equals(activated);
                activated = Collections.unmodifiableMap(fetched);
                done.setResult(changed);
            } catch (Exception e) {
                done.setException(e);
            }
        }, "remote-config-fetch");
        worker.setDaemon(true);
        worker.start();
        return done.getTask();
    }

    /** True for "1", "true", "t", "yes", "y" and "on", in any case. */
    public boolean getBoolean(String key) {
        String value = activated.get(key);
        return value != null && value.trim().toLowerCase().matches("1|true|t|yes|y|on");
    }

    /** 0 when the value is not a whole number. */
    public long getLong(String key) {
        String value = activated.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }
}
