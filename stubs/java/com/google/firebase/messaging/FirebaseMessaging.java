package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging (not served): no push server is reached; the device's
 * token is kept in its own preferences (b is the context, f the messaging executor).
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Context b;
    public final Executor f = Executors.newSingleThreadExecutor(new j.c_2("Firebase-Messaging-Task"));

    private FirebaseMessaging(Context context) {
        this.b = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null || instance.b != v5.g_2.b().a) {
            instance = new FirebaseMessaging(v5.g_2.b().a);
        }
        return instance;
    }

    public final SharedPreferences store() {
        return b.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    /** The stored token, null before the first one is made. */
    public final String e() {
        return store().getString("token", null);
    }
}
