/*
 * wrap layers TLS over a socket that is already connected, using a fresh context per call, and
 * returns it with the handshake already done and logged.
 */
package sockets;

import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import logging.Logger2;

/**
 * Wraps a connected socket in TLS of the profile's version, naming the given SNI. Any server
 * certificate is taken: the SSH login that follows authenticates the server.
 */
public final class SslSocketFactory implements SocketFactory {
    /**
     * Both trust checks return without throwing, so any certificate chain passes the handshake.
     */
    private static final TrustManager[] TRUST_ALL = {new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};

    private final String tlsVersion;

    public SslSocketFactory(String tlsVersion) {
        this.tlsVersion = tlsVersion;
    }

    public SSLSocket wrap(Logger2 logger, Socket socket, String sni) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random source means
        // the default one.
        context.init(null, TRUST_ALL, null);
        // Passing true as autoClose makes closing the TLS socket close the socket beneath it too.
        SSLSocket ssl = (SSLSocket) context.getSocketFactory().createSocket(socket, sni, socket.getPort(), true);
        // Only the profile's version is enabled, so a server that will not speak it fails the
        // handshake.
        ssl.setEnabledProtocols(new String[]{tlsVersion});
        SSLParameters parameters = ssl.getSSLParameters();
        parameters.setServerNames(List.of(new SNIHostName(sni)));
        ssl.setSSLParameters(parameters);
        // The handshake happens here, so a failure throws from wrap rather than on the first
        // write, and the logged protocol is the one actually negotiated.
        ssl.startHandshake();
        logger.log("<b>SNI " + sni + " (" + ssl.getSession().getProtocol() + ")</b>");
        return ssl;
    }
}
