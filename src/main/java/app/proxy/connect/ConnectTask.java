package app.proxy.connect;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import logging.Logger2;

import sockets.SocketFactory;
import sockets.SslSocketFactory;

import t5.m_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One attempt: open a protected socket to host on the connector's port, wrap it with the given
 * SNI, send the payload and report the result.
 */
public final class ConnectTask implements Runnable {
    public final SocketFactory socketFactory;
    public final ProxyConnector proxy;
    public final String host, sni, payload;

    public ConnectTask(SocketFactory socketFactory, ProxyConnector proxy, String host, String sni, String payload) {
        this.socketFactory = socketFactory;
        this.proxy = proxy;
        this.host = host;
        this.sni = sni;
        this.payload = payload;
    }

    @Override
    public final void run() {
        SocketFactory socketFactory = this.socketFactory;
        ProxyConnector proxy = this.proxy;
        String host = this.host;
        String sni = this.sni;
        String payload = this.payload;

        // Any failure counts as one finished attempt, so the last failing attempt can complete the
        // shared result with null.
        try {
            Intrinsics.checkNotNull(socketFactory);
            Logger2 logger = proxy.getLogger();
            Socket socket = ProxyConnector.openProtectedSocket(proxy, host, proxy.port);
            SSLSocket sslSocket = ((SslSocketFactory) socketFactory).wrap(logger, socket, sni);

            m_2 completed = proxy.completed;
            if (completed == null) Intrinsics.throwUninitializedPropertyAccessException("completed");
            HandlerOutput result = ProxyConnector.sendPayload(proxy, sslSocket, payload);
            // Passing the result here is what ends the wait in connectWith; the remaining attempts
            // are then cancelled. A later accepted attempt closes its socket, as it is not used.
            if (!completed.L(result)) result.socket.close();
        } catch (Exception e) {
            ProxyConnector.onAttemptFinished(proxy);
        }
    }
}
