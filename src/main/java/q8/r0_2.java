/*
 * Wraps a built gRPC channel; D turns true once shutdown has been requested.
 */
package q8;

import io.grpc.ManagedChannel;

/** gRPC's ManagedChannel; D is isShutdown. */
public final class r0_2 {
    public final ManagedChannel channel;

    public r0_2(ManagedChannel channel) {
        this.channel = channel;
    }

    public final boolean D() {
        return channel.isShutdown();
    }
}
