// Stand-in for the Realtime Database Repo: answers reads from the "database" tree of the data file (see com.google.firebase.DataFile).
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.DataFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A read walks the path down the tree (JSON arrays count as objects keyed "0", "1", ...), keeps
 * the children between the query's start and end keys, then its first or last "limit" children.
 * Children are in key order: keys that are 32-bit integers first, by value, then the others as
 * strings. The file is read on a worker thread, as a server would answer; the listener is called
 * on the main thread.
 */
public final class Repo {

    public Repo() {
    }

    public void read(Path path, QueryParams params, ValueEventListener listener) {
        // Every call reads the whole file on a new daemon thread and answers once, while the
        // library's Repo serves reads from one connection and an in-memory tree.
        Thread worker = new Thread(() -> {
            DataSnapshot snapshot = null;
            DatabaseError error = null;
            try {
                JsonElement node = DataFile.read("database");
                for (String key : path.asList()) {
                    node = child(node, key);
                }
                snapshot = new DataSnapshot(filter(node, params));
            } catch (IOException e) {
                error = new DatabaseError(e.getMessage());
            }
            DataSnapshot result = snapshot;
            DatabaseError failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    listener.onCancelled(failure);
                } else {
                    listener.onDataChange(result);
                }
            });
        }, "database-read");
        worker.setDaemon(true);
        worker.start();
    }

    /** The children of a node in key order; none for a leaf or a missing node. */
    public static List<Map.Entry<String, JsonElement>> children(JsonElement node) {
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>();
        if (node.isJsonObject()) {
            children.addAll(((JsonObject) node).entrySet());
        } else if (node.isJsonArray()) {
            JsonArray array = (JsonArray) node;
            for (int i = 0; i < array.size(); i++) {
                children.add(Map.entry(String.valueOf(i), array.get(i)));
            }
        }
        children.removeIf(entry -> entry.getValue().isJsonNull());
        children.sort((x, y) -> compareKeys(x.getKey(), y.getKey()));
        return children;
    }

    private static JsonElement child(JsonElement node, String key) {
        for (Map.Entry<String, JsonElement> entry : children(node)) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return JsonNull.INSTANCE;
    }

    private static JsonElement filter(JsonElement node, QueryParams params) {
        if (!params.hasStart() && !params.hasEnd() && !params.hasLimit()) {
            return node;
        }
        if (!node.isJsonObject() && !node.isJsonArray()) {
            return node;
        }
        List<Map.Entry<String, JsonElement>> kept = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : children(node)) {
            // Bounds are always compared with keys, since the stub's QueryParams carries no index,
            // while the library may also order by child, value or priority.
            if (params.hasStart() && compareKeys(entry.getKey(), String.valueOf(params.indexStartValue.getValue())) < 0) {
                continue;
            }
            if (params.hasEnd() && compareKeys(entry.getKey(), String.valueOf(params.indexEndValue.getValue())) > 0) {
                continue;
            }
            kept.add(entry);
        }
        if (params.hasLimit() && kept.size() > params.limit) {
            kept = params.viewFrom == 1
                    ? kept.subList(kept.size() - params.limit, kept.size())
                    : kept.subList(0, params.limit);
        }
        if (kept.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : kept) {
            result.add(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private static int compareKeys(String x, String y) {
        Integer ix = asInt(x);
        Integer iy = asInt(y);
        if (ix != null && iy != null) {
            return Integer.compare(ix, iy);
        }
        if (ix != null) {
            return -1;
        }
        if (iy != null) {
            return 1;
        }
        return x.compareTo(y);
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }
}
