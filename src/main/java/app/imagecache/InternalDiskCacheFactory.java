/*
 * Disk cache factory whose config is built from the given context, 18 and the name
 * image_manager_disk_cache.
 */
package app.imagecache;

import android.content.Context;

import com.google.android.gms.internal.measurement.l3_2;

public final class InternalDiskCacheFactory extends DiskCacheFactory {

    public InternalDiskCacheFactory(Context ctx) {
        super(new l3_2(ctx, 18, "image_manager_disk_cache"));
    }
}
