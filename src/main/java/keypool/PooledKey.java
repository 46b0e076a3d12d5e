package keypool;

import java.util.ArrayDeque;

/** Glide's ModelCache.ModelKey: keys evicted from a model cache wait in KEY_QUEUE for reuse. */
public final class PooledKey {
    public static final ArrayDeque<PooledKey> KEY_QUEUE = new ArrayDeque<>();
}
