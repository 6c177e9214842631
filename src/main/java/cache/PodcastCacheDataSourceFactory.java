/*
 * Plays a podcast episode from a local cache file while it is still downloading. open makes the
 * cache directory and hands the MediaPlayer a CachedEpisode for the podcast's code. The episode's
 * background thread appends HTTP data to a .part file and renames it when done. readAt, getSize
 * and close share the download progress under one lock. Waiting callers are woken as bytes arrive,
 * the size becomes known, or the download finishes, fails or is closed.
 */
package cache;

import com.google.android.exoplayer2.upstream.DataSourceFactory;
import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Data source factory for resumable podcasts. Each episode is downloaded once into the cache
 * directory, one file per podcast code, and the player reads it from there. A partial download is
 * continued with a range request the next time the episode is played.
 */
public final class PodcastCacheDataSourceFactory implements DataSourceFactory {

    /**
     * Service whose cache directory holds the episode files.
     */
    public final RadioService context;
    public final DefaultBandwidthMeter bandwidthMeter;
    /**
     * Provides the OkHttp client and user agent that the episode download uses.
     */
    public final OkHttpDataSourceFactory httpFactory;
    public final Podcast podcast;

    public PodcastCacheDataSourceFactory(RadioService context, DefaultBandwidthMeter bandwidthMeter, OkHttpDataSourceFactory httpFactory, Podcast podcast) {
        this.context = context;
        this.bandwidthMeter = bandwidthMeter;
        this.httpFactory = httpFactory;
        this.podcast = podcast;
    }

    @Override
    public final void open(Context playerContext, MediaPlayer player, Uri uri) throws IOException {
        // One fixed subdirectory, with each file named by the podcast code, so podcasts with equal
        // codes share one file.
        File directory = new File(context.getCacheDir(), "podcasts");
        // mkdirs() is false when the directory already exists, so only its absence is an error.
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("Cannot create " + directory);
        }
        // The URI is fetched with the factory's own OkHttp client by CachedEpisode's thread,
        // outside any player data source.
        player.setDataSource(new CachedEpisode(httpFactory.callFactory, httpFactory.userAgent, uri.toString(),
                new File(directory, podcast.getCode())));
    }

    /**
     * Serves the player's reads from the cache file while a background thread appends the rest of
     * the episode. A read past the downloaded part waits until the download reaches it.
     */
    static final class CachedEpisode extends MediaDataSource {

        private final OkHttpClient client;
        private final String userAgent;
        private final String url;
        /**
         * The final path once the download ends. partial is the same path plus .part while bytes
         * are still arriving.
         */
        private final File complete;
        private final File partial;
        /**
         * Guards every mutable field below and is the monitor that readers and getSize wait on.
         */
        private final Object lock = new Object();
        private RandomAccessFile reader;
        private Call call;
        /**
         * Number of episode bytes present in the current file. Reads are only served below it.
         */
        private long downloaded;
        /**
         * Stays -1 until the response arrives, and stays -1 when the server sends no content
         * length.
         */
        private long size = -1;
        /**
         * Set once size is final or the download failed, which releases getSize.
         */
        private boolean sizeKnown;
        private boolean finished;
        private boolean closed;
        private IOException failure;

        CachedEpisode(OkHttpClient client, String userAgent, String url, File file) {
            this.client = client;
            this.userAgent = userAgent;
            this.url = url;
            this.complete = file;
            this.partial = new File(file.getPath() + ".part");
            // A complete file means no download runs: every byte is readable and the size is the
            // file's length.
            if (complete.isFile()) {
                downloaded = complete.length();
                size = downloaded;
                sizeKnown = true;
                finished = true;
            } else {
                // Bytes already in the part file are readable at once, before the thread resumes
                // the download.
                downloaded = partial.length();
                new Thread(this::download, "podcast-cache").start();
            }
        }

        private void download() {
            // This is the resume point: a part file of 1,048,576 bytes asks for bytes=1048576- and
            // appends the rest.
            long start = partial.length();
            Request.Builder request = new Request.Builder().url(url);
            if (userAgent != null) {
                request.header("User-Agent", userAgent);
            }
            if (start > 0) {
                request.header("Range", "bytes=" + start + "-");
            }
            try {
                Call current;
                // If close came first there is nothing to cancel, so the thread stops here. After
                // this block, close can cancel the call.
                synchronized (lock) {
                    if (closed) {
                        return;
                    }
                    call = current = client.newCall(request.build());
                }
                try (Response response = current.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // 206 continues the partial file; any other success starts it over.
                    boolean append = response.code() == 206;
                    if (!append) {
                        start = 0;
                    }
                    // This is -1 when the server omits the length.
                    long length = response.body().contentLength();
                    synchronized (lock) {
                        // Resets progress to the resume point, or to 0 after a full response. A
                        // start of 1,000 with a length of 9,000 gives a size of 10,000.
                        downloaded = start;
                        size = length < 0 ? -1 : start + length;
                        sizeKnown = true;
                        lock.notifyAll();
                    }
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(partial, append)) {
                        // Works in 64 KiB chunks. Each chunk is written before the count rises, so
                        // readers never see bytes that are not yet in the file.
                        byte[] buffer = new byte[64 * 1024];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            synchronized (lock) {
                                downloaded += n;
                                lock.notifyAll();
                            }
                        }
                    }
                }
                synchronized (lock) {
                    // The open reader keeps reading the renamed file.
                    if (!partial.renameTo(complete)) {
                        throw new IOException("Cannot rename " + partial);
                    }
                    // The final size is the byte count actually received, replacing any advertised
                    // length.
                    size = downloaded;
                    finished = true;
                    lock.notifyAll();
                }
            } catch (IOException e) {
                // A failure also marks the size known, so getSize stops waiting. Readers get the
                // stored exception at the first position that is not downloaded.
                synchronized (lock) {
                    failure = e;
                    sizeKnown = true;
                    lock.notifyAll();
                }
            }
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
            // A zero-length read returns at once without waiting for data.
            if (length == 0) {
                return 0;
            }
            RandomAccessFile file;
            synchronized (lock) {
                try {
                    // Sleeps until the byte at position exists or nothing more will arrive,
                    // because the download finished, failed or was closed.
                    while (position >= downloaded && !finished && failure == null && !closed) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                // Past the data, the result is end of stream once finished or closed, and
                // otherwise the stored failure.
                if (position >= downloaded) {
                    if (failure != null && !finished && !closed) {
                        throw failure;
                    }
                    return -1;
                }
                // Reads stop at the downloaded edge: position 900 with 1,000 downloaded and length
                // 4,096 reads 100 bytes.
                length = (int) Math.min(length, downloaded - position);
                if (reader == null) {
                    // Opened on the first read, from whichever file exists at that moment, and
                    // kept for every later read.
                    reader = new RandomAccessFile(finished ? complete : partial, "r");
                }
                file = reader;
            }
            // Seek and read must stay paired. The reader's own monitor serializes them outside
            // lock, so the download can keep updating progress meanwhile.
            synchronized (file) {
                file.seek(position);
                return file.read(buffer, offset, length);
            }
        }

        @Override
        public long getSize() throws IOException {
            synchronized (lock) {
                try {
                    // Blocks until the response headers arrive, the download fails or the source
                    // closes. After a close it returns whatever size was set, -1 if none.
                    while (!sizeKnown && !closed) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                return size;
            }
        }

        @Override
        public void close() throws IOException {
            RandomAccessFile file;
            synchronized (lock) {
                // Cancelling the call makes the download thread fail. notifyAll wakes any waiters,
                // and because closed is set they return -1 rather than the failure.
                closed = true;
                if (call != null) {
                    call.cancel();
                }
                file = reader;
                reader = null;
                lock.notifyAll();
            }
            // The file is closed after lock is released, so waiters are not held while it closes.
            if (file != null) {
                file.close();
            }
        }
    }
}
