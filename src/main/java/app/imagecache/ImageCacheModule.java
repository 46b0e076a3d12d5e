/*
 * Configures Glide. applyOptions builds Glide's memory size calculator with the app's bitmap-pool
 * screen factor, bounds an LRU cache by the memory cache size it computes, and sets the internal
 * disk cache. Memory adapts that LRU cache to Glide's MemoryCache interface, wrapping each
 * resource in a CachedResource on put and unwrapping it on the way out. No extra components are
 * registered.
 */
package app.imagecache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.module.GlideModule;

import engine.CachedResource;
import engine.ResourceEngine;

/**
 * The Glide module, named by a meta-data entry of the manifest, that gives Glide the app's disk
 * cache (image_manager_disk_cache under the cache folder) and memory cache.
 */
@SuppressWarnings("deprecation")
public final class ImageCacheModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The bitmap pool is sized in screens' worth of pixels, using the factor from the app's
        // own MemorySizeCalculator. The memory cache size the builder derives then caps the LRU
        // cache.
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator sizes =
                new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context)
                        .setBitmapPoolScreens(new MemorySizeCalculator(context).scaleFactor)
                        .build();
        builder.setMemorySizeCalculator(sizes)
                .setMemoryCache(new Memory(new SizeLimitedLruCache(sizes.getMemoryCacheSize())))
                .setDiskCache(new InternalDiskCacheFactory(context)::createCache);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    /** Glide's memory cache over a SizeLimitedLruCache of kind 0. */
    static final class Memory implements MemoryCache {
        private final SizeLimitedLruCache cache;

        Memory(SizeLimitedLruCache cache) {
            this.cache = cache;
        }

        private static Resource<?> unwrap(Object cached) {
            // A miss, or a put with no previous entry, gives null, which passes straight through
            // as MemoryCache callers expect.
            return cached == null ? null : ((CachedResource) cached).resource;
        }

        @Override
        public long getCurrentSize() {
            return cache.getCurrentSize();
        }

        @Override
        public long getMaxSize() {
            return cache.getMaxSize();
        }

        @Override
        public void setSizeMultiplier(float multiplier) {
            cache.setSizeMultiplier(multiplier);
        }

        @Override
        public Resource<?> remove(Key key) {
            return unwrap(cache.remove(key));
        }

        @Override
        public Resource<?> put(Key key, Resource<?> resource) {
            return unwrap(cache.put(key, new CachedResource(resource)));
        }

        @Override
        public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
            // Glide's listener is wrapped in a ResourceEngine, and the LRU cache reports evicted
            // entries through that wrapper.
            cache.listener = new ResourceEngine(listener);
        }

        @Override
        public void clearMemory() {
            cache.clearMemory();
        }

        @Override
        public void trimMemory(int level) {
            cache.trimToLevel(level);
        }
    }
}
