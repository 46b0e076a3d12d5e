/*
 * Each method casts the three untyped slots to the types it needs, so it works only on an instance
 * filled by the matching constructor or setters; otherwise the cast throws ClassCastException.
 * Bitmap methods read tertiary as a ByteBuffer, primary as a parser list and secondary as a
 * BytePool; the two build methods validate slots and assemble value objects; getLastKnownLocation2
 * reads primary as a LocationManager.
 */
package app.db.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.measurement.l3_2;

import twilight.TwilightState;

import backend.BackendInfo;

import buffers.ByteBufferStream;
import buffers.ByteBufferUtils;

import buildinfo.NativeBuildInfo;

import priority.Priority;

import persistence.Database;

import image.BitmapSource;

import injection.DiContainer;
import injectionscope.DiScope;
import injectionqualifier.DiQualifier;

import pool.BytePool;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

// Shared holder whose three slots are used differently depending on the constructor.
public final class LocationHelper implements BitmapSource {
    public static LocationHelper instance;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Only kind 8 puts DefaultValues.VALUE in primary; any other kind leaves all three slots null.
     */
    public LocationHelper(int kind) {
        if (kind != 8) {
            return;
        }
        this.primary = defaults.DefaultValues.VALUE;
    }

    /**
     * Layout used by getLastKnownLocation2: primary is the LocationManager, tertiary the context,
     * secondary a new TwilightState.
     */
    public LocationHelper(Context context, LocationManager locationManager) {
        this.secondary = new TwilightState();
        this.tertiary = context;
        this.primary = locationManager;
    }

    /**
     * koin and scope are checked, while qualifier may be null and is stored as is in secondary.
     */
    public LocationHelper(DiContainer koin, DiScope scope, DiQualifier qualifier) {
        runtime.RuntimeSupport.requireParameter("koin", koin);
        runtime.RuntimeSupport.requireParameter("scope", scope);
        this.tertiary = koin;
        this.primary = scope;
        this.secondary = qualifier;
    }

    /**
     * Both adapters receive this helper as their source before the constructor returns; the insert
     * adapter uses kind 1, which writes the version table.
     */
    public LocationHelper(Database database) {
        this.tertiary = database;
        this.primary = new MultiInsertAdapter(this, database, 1);
        this.secondary = new update.MultiUpdateAdapter(this, database, 1);
    }
    public LocationHelper(Object context, Object messenger, Object intId) {
        this.tertiary = context;
        this.primary = messenger;
        this.secondary = intId;
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        ByteBuffer buffer = ByteBufferUtils.rewind((ByteBuffer) this.tertiary);
        return BitmapFactory.decodeStream(new ByteBufferStream(buffer), null, options);
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        return com.bumptech.glide.e_2.l((List) this.primary, ByteBufferUtils.rewind((ByteBuffer) this.tertiary));
    }

    public final BackendInfo buildBackendInfo() {
        String missing;
        // Each missing name is added with a leading space so it reads after the colon; with both
        // backendName and priority unset the message becomes "Missing required properties:
        // backendName priority".
        if (((String) this.tertiary) == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if (((Priority) this.secondary) == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            // primary is passed as a byte array without a null check, so it may be null here.
            return new BackendInfo((String) this.tertiary, (byte[]) this.primary, (Priority) this.secondary);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public final NativeBuildInfo buildNativeBuildInfo() {
        String missing;
        if (((String) this.tertiary) == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        // Each missing field appends its own name; with only buildId unset the exception reads
        // "Missing required properties: buildId".
        if (((String) this.primary) == null) {
            missing = missing.concat(" libraryName");
        }
        if (((String) this.secondary) == null) {
            missing = missing + " buildId";
        }
        if (missing.isEmpty()) {
            return new NativeBuildInfo((String) this.tertiary, (String) this.primary, (String) this.secondary);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override
    public final void stopGrowingBuffers() {
    }

    @Override
    public final int getImageOrientation() throws IOException {
        ByteBuffer buffer = ByteBufferUtils.rewind((ByteBuffer) this.tertiary);
        // A null buffer yields -1 without consulting the parsers; otherwise primary and a wrapper
        // around the buffer and the BytePool in secondary are handed on.
        return buffer == null ? -1 : com.bumptech.glide.e_2.k((List) this.primary, new l3_2(buffer, 11, (BytePool) this.secondary));
    }

    public final Location getLastKnownLocation2(String provider) {
        try {
            // A disabled provider returns null without querying; any exception, such as a
            // SecurityException when location permission is missing, is logged and also gives
            // null.
            if (((LocationManager) this.primary).isProviderEnabled(provider)) {
                return ((LocationManager) this.primary).getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
        }
        return null;
    }

    public final void setBackendName(String backendName) {
        if (backendName == null) {
            // Rejecting null here means buildBackendInfo reports backendName missing only if this
            // setter was never called; setPriority follows the same rule for priority.
            throw new NullPointerException("Null backendName");
        }
        this.tertiary = backendName;
    }

    public final void setPriority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.secondary = priority;
    }
}
