/*
 * Creates a size-capped disk cache under the app's cache directory. createCache resolves a
 * directory from the config and, if one is found, wraps it in a DiskCacheWrapper limited to
 * maxSizeBytes; otherwise it returns null.
 */
package app.imagecache;

import android.content.Context;

import com.google.android.gms.internal.measurement.l3_2;

import java.io.File;

import diskcache.DiskCacheWrapper;

public abstract class DiskCacheFactory {
    public final l3_2 config;
    public final long maxSizeBytes;

    public DiskCacheFactory(l3_2 config) {
        // 250 MB
        this.maxSizeBytes = 262144000L;
        this.config = config;
    }

    public final DiskCacheWrapper createCache() {
        File directory = getCacheDirectory();
        return directory == null ? null : new DiskCacheWrapper(directory, maxSizeBytes);
    }

    private File getCacheDirectory() {
        l3_2 cacheDirectory = config;
        File root = ((Context) cacheDirectory.s).getCacheDir();
        if (root == null) {
            return null;
        }

        File directory = null;
        // A non-null t names a subfolder of the cache directory; a null t uses the cache directory
        // itself.
        if ((String) cacheDirectory.t != null) {
            directory = new File(root, (String) cacheDirectory.t);
        } else {
            directory = root;
        }

        if (directory == null) {
            return null;
        }
        // An existing directory is reused; otherwise mkdirs tries to create it with its parents,
        // and failure returns null.
        if (directory.isDirectory() || directory.mkdirs()) {
            return directory;
        }
        return null;
    }
}
