package channels;

import q8.r0_2;

/** Gives the app's gRPC channel to its backend. */
public interface GetGRPCChannel {
    r0_2 getGrpcChannel();
}
