package androidx.fragment.app;

/** gRPC's ProviderNotFoundException: no channel provider can be had. */
public final class q_2 extends RuntimeException {
    public q_2(String message) {
        super(message);
    }
}
