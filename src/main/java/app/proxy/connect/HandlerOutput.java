package app.proxy.connect;

import java.net.Socket;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs the connected socket with the response text read from it once the handshake was accepted.
 */
public final class HandlerOutput {
    public final Socket socket;
    public final String packet;

    public HandlerOutput(Socket socket, String packet) {
        this.socket = socket;
        this.packet = packet;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HandlerOutput)) return false;
        HandlerOutput that = (HandlerOutput) other;

        if (!Intrinsics.areEqual(socket, that.socket)) return false;
        if (!Intrinsics.areEqual(packet, that.packet)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so hashing an instance built with a null socket or
        // packet throws.
        int result = socket.hashCode();
        result = 31 * result + packet.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "HandlerOutput(socket=" + socket + ", packet=" + packet + ")";
    }
}
