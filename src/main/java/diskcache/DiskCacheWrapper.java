package diskcache;

import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/** Glide's DiskLruCacheWrapper: a disk cache of at most maxSize bytes in the given directory. */
@SuppressWarnings("deprecation")
public final class DiskCacheWrapper extends DiskLruCacheWrapper {

    public DiskCacheWrapper(File directory, long maxSize) {
        super(directory, maxSize);
    }
}
