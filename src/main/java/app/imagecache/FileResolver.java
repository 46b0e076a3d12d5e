/*
 * Contract for storing a cache entry through a CacheWriter and finding a key's file.
 */
package app.imagecache;

import java.io.File;

import cachekeys.CacheKey;

import engine.CacheWriter;

public interface FileResolver {

    void store(CacheKey key, CacheWriter value);

    File getFile(CacheKey key);
}
