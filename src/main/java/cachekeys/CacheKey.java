package cachekeys;

import com.bumptech.glide.load.Key;

/** Glide's Key: what a cached resource is stored under. */
public interface CacheKey extends Key {
}
