/*
 * Reads two facts about a wrapped gRPC channel provider so that v0_2 can rank providers.
 * Availability comes from gRPC's internal accessor, and priority comes from calling the provider's
 * priority method by reflection.
 */
package j7;

import io.grpc.InternalManagedChannelProvider;
import io.grpc.ManagedChannelProvider;

import java.lang.reflect.Method;

import q8.t0_2;

/** The channel providers' priority accessor: a is isAvailable, b the provider's priority. */
public final class n_2 {
    public n_2(Object unused) {
    }

    public final boolean a(t0_2 provider) {
        return InternalManagedChannelProvider.isAvailable(provider.provider);
    }

    public final int b(t0_2 provider) {
        try {
            // priority is protected on ManagedChannelProvider, so it is opened by reflection. Any
            // lookup or invocation failure surfaces as IllegalStateException.
            Method priority = ManagedChannelProvider.class.getDeclaredMethod("priority");
            priority.setAccessible(true);
            return (Integer) priority.invoke(provider.provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
