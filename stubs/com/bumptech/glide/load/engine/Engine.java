// Stand-in for Glide's Engine: loads images off the main thread through memory and disk caches.
package com.bumptech.glide.load.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Engine {
    /** Creates the disk cache on first use. */
    public final LazyDiskCacheProvider diskCacheProvider;

    private final Context context;
    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The load each view waits for; touched on the main thread only. */
    private final Map<ImageView, Job> jobs = new WeakHashMap<>();

    public Engine(Context context) {
        this.context = context;
        this.diskCacheProvider = new LazyDiskCacheProvider(new File(context.getCacheDir(), "image_manager_disk_cache"));
        int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 64L * 1024 * 1024);
        this.memoryCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        this.executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static final class LazyDiskCacheProvider {
        private final File directory;
        private DiskCache diskCache;

        LazyDiskCacheProvider(File directory) {
            this.directory = directory;
        }

        public synchronized DiskCache getDiskCache() {
            if (diskCache == null) {
                diskCache = new DiskCache(directory);
            }
            return diskCache;
        }
    }

    /** Stops the pending load of the view, if any. Main thread. */
    public void cancel(ImageView view) {
        Job job = jobs.remove(view);
        if (job != null) {
            job.cancelled = true;
        }
    }

    /** Starts loading the request into the view, replacing the view's earlier load. Main thread. */
    public void load(RequestBuilder request, ImageView view) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        cancel(view);
        if (request.model == null || request.model.isEmpty()) {
            view.setImageDrawable(null);
            fail(request, view, new IllegalArgumentException("Received null model"));
            return;
        }
        // The key holds only the model and view size; Glide's key also covers options and
        // transformations. Here the untransformed bitmap is cached and transformed again on every
        // hit.
        String memoryKey = request.model + "|" + view.getWidth() + "x" + view.getHeight();
        Bitmap cached = memoryCache.get(memoryKey);
        if (cached != null) {
            deliver(request, view, cached);
            return;
        }
        view.setImageDrawable(null);
        Job job = new Job(request, view, memoryKey, view.getWidth(), view.getHeight());
        jobs.put(view, job);
        executor.execute(job);
    }

    private void deliver(RequestBuilder request, ImageView view, Bitmap bitmap) {
        if (request.options.transformation != null) {
            bitmap = request.options.transformation.transform(bitmap, view.getWidth(), view.getHeight());
        }
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        if (request.listener == null || !request.listener.onResourceReady(drawable, request.model, view)) {
            view.setImageDrawable(drawable);
        }
    }

    private void fail(RequestBuilder request, ImageView view, Exception e) {
        if (request.listener != null) {
            request.listener.onLoadFailed(e, request.model, view);
        }
    }

    private final class Job implements Runnable {
        final RequestBuilder request;
        final ImageView view;
        final String memoryKey;
        final int width;
        final int height;
        volatile boolean cancelled;

        Job(RequestBuilder request, ImageView view, String memoryKey, int width, int height) {
            this.request = request;
            this.view = view;
            this.memoryKey = memoryKey;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                if (!cancelled) {
                    bitmap = decode(fetch(request.model, request.options.diskCacheStrategy));
                }
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            Exception failure = error;
            mainHandler.post(() -> {
                if (cancelled || jobs.get(view) != this) {
                    return;
                }
                jobs.remove(view);
                if (result != null) {
                    memoryCache.put(memoryKey, result);
                    deliver(request, view, result);
                } else {
                    fail(request, view, failure);
                }
            });
        }

        private Bitmap decode(byte[] data) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + request.model);
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // A view not yet laid out (size 0) is decoded for the screen size here; Glide waits
            // for layout to learn the view's size.
            int maxWidth = width > 0 ? width : metrics.widthPixels;
            int maxHeight = height > 0 ? height : metrics.heightPixels;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Only power-of-two sampling is done: a 4000x3000 image for a 1000x500 view stops at
            // sample 4 (8 would give 500 wide, under 1000), decoding 1000x750; Glide also scales
            // to the target size.
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            // GIFs decode to a still first frame here; Glide plays them as animations.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + request.model);
            }
            return bitmap;
        }
    }

    /** Reads the model's bytes: http(s) through the disk cache, file and content URLs directly. */
    private byte[] fetch(String model, DiskCacheStrategy strategy) throws IOException {
        Uri uri = Uri.parse(model);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            DiskCache diskCache = strategy.cachesData ? diskCacheProvider.getDiskCache() : null;
            if (diskCache != null) {
                File file = diskCache.get(model);
                if (file != null) {
                    try (InputStream in = new FileInputStream(file)) {
                        return readAll(in);
                    }
                }
            }
            byte[] data = download(new URL(model));
            if (diskCache != null) {
                diskCache.put(model, data);
            }
            return data;
        }
        if (scheme == null || "file".equals(scheme)) {
            try (InputStream in = new FileInputStream(scheme == null ? model : uri.getPath())) {
                return readAll(in);
            }
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + model);
            }
            return readAll(in);
        }
    }

    private static byte[] download(URL url) throws IOException {
        for (int redirects = 0; redirects < 5; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 15-second timeouts here; Glide's default HTTP fetcher uses 2500 ms.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(false);
            try {
                int code = connection.getResponseCode();
                if (code >= 300 && code < 400 && connection.getHeaderField("Location") != null) {
                    url = new URL(url, connection.getHeaderField("Location"));
                    continue;
                }
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    return readAll(in);
                }
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("Too many redirects: " + url);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
