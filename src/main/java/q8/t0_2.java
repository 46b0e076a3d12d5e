package q8;

import io.grpc.InternalManagedChannelProvider;
import io.grpc.ManagedChannelBuilder;
import io.grpc.ManagedChannelProvider;

import java.util.concurrent.TimeUnit;

/** gRPC's ManagedChannelProvider: b is isAvailable, a a builder for a host and port. */
public final class t0_2 {
    public final ManagedChannelProvider provider;

    public t0_2(ManagedChannelProvider provider) {
        this.provider = provider;
    }

    public final boolean b() {
        return InternalManagedChannelProvider.isAvailable(provider);
    }

    public final Builder a(String host, int port) {
        return new Builder(InternalManagedChannelProvider.builderForAddress(provider, host, port));
    }

    @Override
    public final String toString() {
        return provider.toString();
    }

    /** ManagedChannelBuilder: c is usePlaintext, b the keep-alive time in that unit, a builds the channel. */
    public static final class Builder {
        public final ManagedChannelBuilder<?> builder;

        Builder(ManagedChannelBuilder<?> builder) {
            this.builder = builder;
        }

        public final Builder c() {
            builder.usePlaintext();
            return this;
        }

        public final Builder b(TimeUnit unit) {
            builder.keepAliveTime(30, unit);
            return this;
        }

        public final r0_2 a() {
            return new r0_2(builder.build());
        }
    }
}
