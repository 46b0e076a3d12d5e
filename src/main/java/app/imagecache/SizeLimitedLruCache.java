/*
 * Bounded LRU cache whose behaviour depends on kind. Kind 0, built from a capacity, sizes entries
 * with CachedResource.getSize and hands evicted resources to the listener's recycler. Kind 1,
 * built from a ModelCacheHolder with capacity 500, counts each entry as 1 and returns evicted keys
 * to the PooledKey queue. trimToLevel works the same for both kinds.
 */
package app.imagecache;

import java.util.ArrayDeque;

import engine.CachedResource;
import engine.ResourceEngine;

import keypool.PooledKey;

import lru.BoundedLruCache;

import modelcache.ModelCacheHolder;

public final class SizeLimitedLruCache extends BoundedLruCache {

    public final int kind;
    public Object listener;

    public SizeLimitedLruCache(long initialMaxCapacity) {
        super(initialMaxCapacity);
        this.kind = 0;
    }

    public SizeLimitedLruCache(ModelCacheHolder nativeCache) {
        super(500L);
        this.kind = 1;
        this.listener = nativeCache;
    }

    @Override
    public final int getSize(Object item) {
        int k = kind;
        switch (k) {
            case 0:
                CachedResource toFetch = (CachedResource) item;
                // A null resource still counts as 1.
                return toFetch != null ? toFetch.getSize() : 1;
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object key, Object oldValue) {
        int k = kind;
        switch (k) {
            case 0:
                CachedResource item = (CachedResource) oldValue;
                EvictionListener listener = (EvictionListener) this.listener;
                // Nothing is recycled while listener is unset, which holds for the capacity
                // constructor until a listener is assigned.
                if (listener != null && item != null) ((ResourceEngine) listener).recycler.recycle(item, true);
                break;
            default:
                PooledKey gifDecoder = (PooledKey) key;
                // evicted keys go back to the shared pool for reuse
                ArrayDeque oldDirtyRect = PooledKey.KEY_QUEUE;
                synchronized (oldDirtyRect) { oldDirtyRect.offer(gifDecoder); }
                break;
        }

    }

    // Empties the cache on level 40 and above, halves it on level 20 and above or on 15.
    public final void trimToLevel(int level) {
        if (level >= 40) trimToSize(0L);
        else if (level >= 20 || level == 15) {
            long maxSize;
            synchronized (this) { maxSize = this.maxSize; }
            // For example, a maxSize of 1000 at level 20 or 15 trims to 500; levels 16 to 19 and
            // below 15 leave the cache unchanged.
            trimToSize(maxSize / 2L);
        }
    }
}
