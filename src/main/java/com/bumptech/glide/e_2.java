package com.bumptech.glide;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.gms.internal.measurement.l3_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/** Glide's ImageHeaderParserUtils: l reads an image's type, k its orientation, with the given parsers. */
public final class e_2 {

    public static ImageHeaderParser.ImageType l(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }

    /** The reader is an l3_2 of kind 11: a ByteBuffer (s) and the ArrayPool its parsers borrow from (t). */
    public static int k(List<ImageHeaderParser> parsers, l3_2 reader) throws IOException {
        return ImageHeaderParserUtils.getOrientation(parsers, (ByteBuffer) reader.s, (ArrayPool) reader.t);
    }
}
