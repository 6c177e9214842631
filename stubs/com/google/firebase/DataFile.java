// Stand-in for the Firebase servers: the one JSON data file that the Realtime Database, Firestore and Remote Config stand-ins read.
package com.google.firebase;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;

/**
 * The file's path is the system property {@code data.file}; without it, {@code stubs/sample-data.json}
 * relative to the working directory. Its top-level keys are {@code "database"} (the Realtime
 * Database tree), {@code "firestore"} (collection, then document id, then the document's fields)
 * and {@code "remoteConfig"} (parameter key to value). The file is read afresh on every request,
 * so an edit shows on the next read. A relative file link in it, such as {@code file:media/news.png}
 * (also inside a JSON string held in a value), is taken relative to the file's own folder and read
 * as an absolute {@code file:///} URL.
 */
public final class DataFile {

    private DataFile() {
    }

    /** The part of the file under the given top-level key, or JsonNull when it has none. */
    public static JsonElement read(String part) throws IOException {
        String path = System.getProperty("data.file", "stubs/sample-data.json");
        Path file = Paths.get(path).toAbsolutePath().normalize();
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                .replaceAll("\\bfile:(?!/)", Matcher.quoteReplacement(file.getParent().toUri().toString()));
        try {
            JsonElement root = JsonParser.parseString(text);
            if (!root.isJsonObject()) {
                throw new IOException(path + ": the data file must hold one JSON object");
            }
            JsonElement value = ((JsonObject) root).get(part);
            return value == null ? JsonNull.INSTANCE : value;
        } catch (RuntimeException e) {
            throw new IOException(path + ": " + e.getMessage(), e);
        }
    }
}
