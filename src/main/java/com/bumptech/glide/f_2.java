/*
 * Gathers channel providers into t0_2 wrappers, then hands each wrapper to the n_2 object twice: a
 * decides whether it stays, b gives the number it is ranked by.
 */
package com.bumptech.glide;

import io.grpc.ManagedChannelProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;

import j7.n_2;

import q8.t0_2;

/**
 * gRPC's ServiceProviders.loadAll: the channel providers the class loader declares, else the
 * hard-coded classes, the available ones by priority, highest first.
 */
public final class f_2 {
    public static List m(Class type, Iterable<Class<?>> hardCoded, ClassLoader loader, n_2 priorities) {
        List<t0_2> providers = new ArrayList<>();
        for (ManagedChannelProvider provider : ServiceLoader.load(ManagedChannelProvider.class, loader)) {
            providers.add(new t0_2(provider));
        }
        if (providers.isEmpty()) {
            for (Class<?> hardCodedClass : hardCoded) {
                try {
                    // The class needs a public no-argument constructor; if it lacks one or its
                    // constructor throws, the whole load fails.
                    providers.add(new t0_2((ManagedChannelProvider) hardCodedClass.getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        providers.removeIf(provider -> !priorities.a(provider));
        // Largest b first: values 5, 3 and 7 come out 7, 5, 3, and ties keep their load order.
        providers.sort(Comparator.comparingInt(priorities::b).reversed());
        return providers;
    }
}
