package v5;

import android.content.Context;

/** Stand-in for FirebaseApp (not served): the default app, holding the application context (a). */
public final class g_2 {
    private static g_2 instance;
    public final Context a;

    private g_2(Context context) {
        this.a = context.getApplicationContext();
    }

    /** initializeApp, which Firebase's content provider does on a device. */
    public static synchronized void c(Context context) {
        instance = new g_2(context);
    }

    /** getInstance. */
    public static synchronized g_2 b() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    /** checkNotDeleted: the default app is never deleted here. */
    public final void a() {
    }
}
