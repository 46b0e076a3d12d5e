/*
 * Checks the app's Glide image caching. It covers where a loaded image comes from in turn (the
 * file, then memory, then disk after a memory trim), how SizeLimitedLruCache trims at each memory
 * level, and which folder the disk cache factories create. Glide is torn down before and after
 * every test, so each test builds Glide anew from the app's configuration.
 */
package app.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.internal.measurement.l3_2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.CachedResource;
import engine.ResourceEngine;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void resetGlide() {
        Glide.tearDown();
    }

    /** Loads the file through Glide as the app's screens do, and says where it came from. */
    private DataSource load(File file) throws Exception {
        // The listener keeps the DataSource of the successful load. Returning false from both
        // callbacks leaves Glide's normal handling unchanged.
        DataSource[] source = new DataSource[1];
        FutureTarget<Drawable> target = Glide.with(context).load(file).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> t, boolean first) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable d, Object model, Target<Drawable> t, DataSource s, boolean first) {
                source[0] = s;
                return false;
            }
        }).submit();
        // Glide's FutureTarget.get refuses to run on the main thread, which is the test's thread
        // under Robolectric, so the wait happens on the common pool with a 10-second limit.
        ForkJoinPool.commonPool().submit((Callable<Drawable>) target::get).get(10, TimeUnit.SECONDS);
        // Clearing the target releases the image, so it can be served from the memory cache on the
        // next load.
        Glide.with(context).clear(target);
        return source[0];
    }

    @Test
    public void imageIsCachedOnDiskAndServedFromMemoryUntilTrimmed() throws Exception {
        File png = new File(context.getFilesDir(), "logo.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Field memory = Glide.class.getDeclaredField("memoryCache");
        memory.setAccessible(true);
        // Reflection confirms that the app's module installed its own memory cache, not Glide's
        // default one.
        assertTrue(memory.get(Glide.get(context)) instanceof ImageCacheModule.Memory);

        assertEquals(DataSource.LOCAL, load(png));
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        // The entry is readable once the cache's journal marks it CLEAN.
        File journal = new File(dir, "journal");
        // The wait allows up to 200 polls of 25 ms, about 5 seconds, for the disk write to be
        // recorded.
        for (int i = 0; i < 200 && !(journal.exists() && new String(java.nio.file.Files.readAllBytes(journal.toPath())).contains("CLEAN")); i++) Thread.sleep(25);
        // A disk cache entry file name ends in ".0" for its first value.
        assertTrue(String.join(" ", dir.list()).contains(".0"));
        assertEquals(DataSource.MEMORY_CACHE, load(png));

        // A background trim empties the memory cache, so the same file is next read back from the
        // resource disk cache.
        Glide.get(context).trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertEquals(DataSource.RESOURCE_DISK_CACHE, load(png));
    }

    @Test
    public void trimToLevelEmptiesAtFortyHalvesAtTwentyOrFifteenElseKeeps() {
        // Three 30-byte entries fill 90 of the 100 bytes. Levels 10 and 17 keep all 90. Levels 15,
        // 20 and 39 cut the size to at most 50 by evicting the oldest entries (90 → 60 → 30).
        // Level 40 removes everything.
        SizeLimitedLruCache cache = new SizeLimitedLruCache(100);
        List<Resource<?>> evicted = new ArrayList<>();
        cache.listener = new ResourceEngine(evicted::add);
        int[][] levelAndSizeLeft = {{10, 90}, {17, 90}, {15, 30}, {20, 30}, {39, 30}, {40, 0}};
        int key = 0;
        for (int[] c : levelAndSizeLeft) {
            // Each case starts empty, so its entries go to the listener here rather than being
            // carried into the next case.
            cache.clearMemory();
            for (int i = 0; i < 3; i++) cache.put(key++, new CachedResource(new BytesResource(new byte[30])));
            cache.trimToLevel(c[0]);
            assertEquals("level " + c[0], c[1], cache.getCurrentSize());
        }
        // All 18 entries reach the listener exactly once, whether trimmed or cleared, so none is
        // dropped silently.
        assertEquals(key, evicted.size());
    }

    @Test
    public void diskCacheUsesTheNamedFolderOrTheCacheRootAndNoneWhenItCannotBeMade() throws Exception {
        File root = context.getCacheDir();
        // The internal factory creates image_manager_disk_cache under the app's cache directory.
        assertNotNull(new InternalDiskCacheFactory(context).createCache());
        assertTrue(new File(root, "image_manager_disk_cache").isDirectory());

        // With no folder name, the cache lives directly in the cache root, and the journal appears
        // there once the cache is first used.
        new DiskCacheFactory(new l3_2(context, 18, null)) {}.createCache().get(new ObjectKey("x"));
        assertTrue(new File(root, "journal").isFile());

        // A plain file named "taken" sits where the folder would go, so the folder cannot be made
        // and no cache is returned.
        assertTrue(new File(root, "taken").createNewFile());
        assertNull(new DiskCacheFactory(new l3_2(context, 18, "taken")) {}.createCache());
    }
}
