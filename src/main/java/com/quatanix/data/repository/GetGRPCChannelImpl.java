package com.quatanix.data.repository;

import channels.GetGRPCChannel;

import com.bumptech.glide.f_2;

import io.grpc.ManagedChannelProvider;

import j7.n_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import q8.r0_2;
import q8.t0_2;
import q8.v0_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one gRPC channel in a static field, so every instance of this class shares it. The app
 * keeps one instance, whose lock lets one caller at a time build the channel.
 */
public final class GetGRPCChannelImpl implements GetGRPCChannel {

    public static r0_2 channel = null;

    @Override
    public final synchronized r0_2 getGrpcChannel() {
        // A new channel is built only when none exists yet or when the D() check on the current
        // one returns true. Otherwise the cached channel is reused.
        if (channel == null || channel.D()) {
            String host = findGrpcHost();
            int port = findGrpcPort();
            v0_2 registry;
            // The provider registry is built once from the service loader and then reused
            synchronized (v0_2.class) {
                // The registry is filled only on the first call. The class lock makes later
                // callers wait and then reuse that same registry.
                if (v0_2.d == null) {
                    List list = f_2.m(t0_2.class, v0_2.b(), t0_2.class.getClassLoader(), new n_2(null));
                    v0_2.d = new v0_2();
                    for (t0_2 candidate : (List<t0_2>) list) {
                        v0_2.c.fine("Service loader found " + candidate);
                        // Only providers whose b() check passes are added. The others are logged
                        // and then dropped.
                        if (candidate.b()) {
                            v0_2.d.a(candidate);
                        }
                    }
                    v0_2.d.d();
                }
                registry = v0_2.d;
            }
            t0_2 provider = registry.c();
            // This happens when no usable provider was registered. The error names the transport
            // artifacts that would supply one.
            if (provider == null) {
                throw new ManagedChannelProvider.ProviderNotFoundException("No functional channel service provider found. Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded artifact");
            }
            channel = provider.a(host, port).c().b(TimeUnit.SECONDS).a();
        }
        Intrinsics.checkNotNull(channel);
        return channel;
    }

    /**
     * Host and port come from native code, not from Java config.
     */
    private final native String findGrpcHost();

    private final native int findGrpcPort();
}
