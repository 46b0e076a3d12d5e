package sockets;

/** What a connection attempt wraps its socket with before it sends the payload. */
public interface SocketFactory {
}
