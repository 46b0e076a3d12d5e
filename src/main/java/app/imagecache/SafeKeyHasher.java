/*
 * Poolable holder that pairs a MessageDigest with its own StateChecker; getStateChecker returns
 * that same checker on every call.
 */
package app.imagecache;

import java.security.MessageDigest;

import pools.PoolItem;
import pools.StateChecker;

public final class SafeKeyHasher implements PoolItem {

    public final StateChecker digester;
    public final MessageDigest messageDigest;

    public SafeKeyHasher(MessageDigest digest) {
        this.digester = new StateChecker();
        this.messageDigest = digest;
    }

    @Override
    public final StateChecker getStateChecker() { return digester; }
}
