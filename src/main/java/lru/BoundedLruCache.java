package lru;

import com.bumptech.glide.util.LruCache;

/** Glide's LruCache, with its current size limit open to subclasses as maxSize. */
public class BoundedLruCache extends LruCache<Object, Object> {
    protected long maxSize;

    public BoundedLruCache(long size) {
        super(size);
        this.maxSize = size;
    }

    @Override
    public synchronized void setSizeMultiplier(float multiplier) {
        super.setSizeMultiplier(multiplier);
        maxSize = getMaxSize();
    }
}
