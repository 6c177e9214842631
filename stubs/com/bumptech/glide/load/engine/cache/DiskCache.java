// Stand-in for Glide's DiskCache: source bytes of loaded images, one file per key, in a cache folder.
package com.bumptech.glide.load.engine.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.bumptech.glide.util.Util;

/**
 * A concrete class keyed by String that takes raw bytes, unlike Glide, where DiskCache is an
 * interface keyed by Key whose put takes a Writer.
 */
public final class DiskCache {
    private final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    /** The cached file for the key, or null. */
    public synchronized File get(String key) {
        File file = fileFor(key);
        return file.isFile() ? file : null;
    }

    public synchronized void put(String key, byte[] data) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File file = fileFor(key);
        File temp = new File(directory, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Cannot write " + file);
        }
    }

    /** Deletes every cached file. */
    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            char[] name = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                name[i * 2] = Util.HEX_CHAR_ARRAY[(digest[i] >> 4) & 0xf];
                name[i * 2 + 1] = Util.HEX_CHAR_ARRAY[digest[i] & 0xf];
            }
            return new File(directory, new String(name));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
