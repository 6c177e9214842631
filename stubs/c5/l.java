// Stand-in for the Realtime Database Repo: answers reads from the "database" tree of the data file (see com.google.firebase.DataFile).
package c5;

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
public final class l {

    public l() {
    }

    public void read(f6.e_2 path, k6.g_2 params, a6.l listener) {
        Thread worker = new Thread(() -> {
            a6.a_2 snapshot = null;
            a6.b_2 error = null;
            try {
                JsonElement node = DataFile.read("database");
                for (String key : path.segments()) {
                    node = child(node, key);
                }
                snapshot = new a6.a_2(filter(node, params));
            } catch (IOException e) {
                error = new a6.b_2(e.getMessage());
            }
            a6.a_2 result = snapshot;
            a6.b_2 failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    listener.h(failure);
                } else {
                    listener.l(result);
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

    private static JsonElement filter(JsonElement node, k6.g_2 params) {
        if (!params.e() && !params.c() && !params.d()) {
            return node;
        }
        if (!node.isJsonObject() && !node.isJsonArray()) {
            return node;
        }
        List<Map.Entry<String, JsonElement>> kept = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : children(node)) {
            if (params.e() && compareKeys(entry.getKey(), String.valueOf(params.c.getValue())) < 0) {
                continue;
            }
            if (params.c() && compareKeys(entry.getKey(), String.valueOf(params.e.getValue())) > 0) {
                continue;
            }
            kept.add(entry);
        }
        if (params.d() && kept.size() > params.a) {
            kept = params.b == 1
                    ? kept.subList(kept.size() - params.a, kept.size())
                    : kept.subList(0, params.a);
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
