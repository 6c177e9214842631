// Stand-in for Glide's DiskCacheStrategy: whether a load's source data is kept on disk.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /** Remote data is kept on disk, local files are read as they are. */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true);
    /** The source data is kept on disk (local files are read as they are). */
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true);
    /** Nothing is read from or written to the disk cache. */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);

    public final boolean cachesData;

    private DiskCacheStrategy(boolean cachesData) {
        this.cachesData = cachesData;
    }
}
