package buffers;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FilterInputStream;
import java.nio.ByteBuffer;

/** Glide's ByteBufferUtil.ByteBufferStream: reads a ByteBuffer from its position as a stream. */
public final class ByteBufferStream extends FilterInputStream {

    public ByteBufferStream(ByteBuffer buffer) {
        super(ByteBufferUtil.toStream(buffer));
    }
}
