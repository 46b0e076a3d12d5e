package com.google.android.gms.internal.measurement;

/**
 * A renamed two-slot holder whose kind says what the slots are: 11, Glide's orientation reader
 * over a ByteBuffer (s the buffer, t the ArrayPool); 18, Glide's cache-directory getter (s the
 * Context, t the name of the folder under its cache directory, or null for that directory).
 */
public final class l3_2 {
    public final Object s;
    public final Object t;

    public l3_2(Object s, int kind, Object t) {
        this.s = s;
        this.t = t;
    }
}
