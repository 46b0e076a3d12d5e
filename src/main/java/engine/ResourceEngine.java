package engine;

import app.imagecache.EvictionListener;

import com.bumptech.glide.load.engine.cache.MemoryCache;

/** Glide's Engine as the memory cache sees it: its recycler gives evicted resources back to it. */
public final class ResourceEngine implements EvictionListener {
    public final Recycler recycler;

    public ResourceEngine(MemoryCache.ResourceRemovedListener engine) {
        this.recycler = new Recycler(engine);
    }

    /** Glide's ResourceRecycler: Glide's engine recycles the resource on the next frame. */
    public static final class Recycler {
        private final MemoryCache.ResourceRemovedListener engine;

        Recycler(MemoryCache.ResourceRemovedListener engine) {
            this.engine = engine;
        }

        public void recycle(CachedResource resource, boolean forceNextFrame) {
            engine.onResourceRemoved(resource.resource);
        }
    }
}
