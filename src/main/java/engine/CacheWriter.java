package engine;

import com.bumptech.glide.load.engine.cache.DiskCache;

/** Glide's DiskCache.Writer: writes one cache entry into the file it is given. */
public interface CacheWriter extends DiskCache.Writer {
}
