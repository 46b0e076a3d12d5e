package app.imagecache;

/** Glide's MemoryCache.ResourceRemovedListener: told of the resources the memory cache evicts. */
public interface EvictionListener {
}
