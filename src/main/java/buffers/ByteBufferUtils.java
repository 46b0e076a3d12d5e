package buffers;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/** Glide's ByteBufferUtil. */
public final class ByteBufferUtils {

    /** Moves the buffer back to its first byte and returns it. */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        return ByteBufferUtil.rewind(buffer);
    }
}
