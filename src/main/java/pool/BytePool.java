package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** Glide's ArrayPool: the pool of byte arrays that header parsers borrow buffers from. */
public interface BytePool extends ArrayPool {
}
