package modelcache;

import com.bumptech.glide.load.model.ModelCache;

/** Glide's ModelCache: remembers what a model loader built for a model at a size. */
public final class ModelCacheHolder extends ModelCache<Object, Object> {
}
