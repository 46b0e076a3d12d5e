package com.google.android.gms.internal.measurement;

import b9.c_2;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import l9.a_2;

/** Kotlin's lazy(mode, initializer), the mode numbered from 1 (SYNCHRONIZED, PUBLICATION, NONE); m is FirebaseMessaging.getInstance. */
public final class m3_2 {
    public static c_2 q(int mode, a_2 initializer) {
        kotlin.Lazy<Object> lazy = LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer::g);
        return new c_2() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static com.google.firebase.messaging.FirebaseMessaging m() {
        return com.google.firebase.messaging.FirebaseMessaging.getInstance();
    }
}
