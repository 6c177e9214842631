// Stand-in for Realtime Database DataSnapshot: the value of a node as read, converted with Gson.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final JsonElement value;

    public DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The children, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> child : Repo.children(value)) {
            children.add(new DataSnapshot(child.getValue()));
        }
        return children;
    }

    /** The value as an instance of cls; null when the node has none. */
    public <T> T getValue(Class<T> cls) {
        // Gson maps fields by name and ignores getters, setters and @PropertyName, unlike
        // Firebase's own mapper.
        return value.isJsonNull() ? null : GSON.fromJson(value, cls);
    }
}
