package q8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

import j7.n_2;

/**
 * gRPC's ManagedChannelRegistry: d is the default registry, c its logger, b the hard-coded provider
 * classes; a adds a provider, d() orders them by priority, c() gives the best one.
 */
public final class v0_2 {
    public static final Logger c = Logger.getLogger(v0_2.class.getName());
    public static v0_2 d;
    private final List<t0_2> providers = new ArrayList<>();

    public static List<Class<?>> b() {
        try {
            return Collections.singletonList(Class.forName("io.grpc.netty.shaded.io.grpc.netty.NettyChannelProvider"));
        } catch (ClassNotFoundException e) {
            return Collections.emptyList();
        }
    }

    public final synchronized void a(t0_2 provider) {
        providers.add(provider);
    }

    public final synchronized void d() {
        n_2 priorities = new n_2(null);
        providers.sort(Comparator.comparingInt(priorities::b).reversed());
    }

    public final synchronized t0_2 c() {
        return providers.isEmpty() ? null : providers.get(0);
    }
}
