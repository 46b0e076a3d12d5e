package engine;

import com.bumptech.glide.load.engine.Resource;

/** Glide's Resource as the memory cache holds it: the resource and its size in bytes. */
public final class CachedResource {
    public final Resource<?> resource;

    public CachedResource(Resource<?> resource) {
        this.resource = resource;
    }

    public int getSize() {
        return resource.getSize();
    }
}
