/*
 * Tests ProxyConnector's connection race and its helper steps against LoopbackProxy and plain
 * loopback server sockets. The through helper builds a ChainConnector for one proxy on HOST with
 * given server and payload lists, with a silent logger and a protector that accepts every socket.
 * The tests cover the race keeping the one server that answers, the race failing after every proxy
 * × server × payload attempt, which replies readBanner accepts, sockets being closed after failed
 * attempts, and the TLS hello naming its SNI.
 */
package app.proxy.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

import routing.ProxyChain;
import settings.AddressGroup;
import settings.ProxyConfig;
import settings.TaskQueue;
import sockets.SslSocketFactory;

public class ProxyConnectorTest {
    private static final String HOST = LoopbackProxy.HOST;

    private static ProxyConnector through(int proxyPort, List<String> servers, List<String> payloads) {
        ProxyConnector connector = new ChainConnector(new ProxyConfig(List.of(HOST)), proxyPort, false,
                new ProxyChain(new AddressGroup(servers), new TaskQueue(payloads)), 0);
        // The logger does nothing, and the protector reports every socket as protected, so no VPN
        // service is needed.
        connector.logger = (key, args) -> { };
        connector.socketProtector = socket -> true;
        return connector;
    }

    @Test(timeout = 20000)
    public void raceKeepsTheServerThatAnswersWhenAnotherRefuses() throws Exception {
        LoopbackProxy proxy = new LoopbackProxy();
        ServerSocket live = new ServerSocket(0, 50, InetAddress.getByName(HOST));
        // One server refuses connections and the other accepts them, so only the second can win
        // the race.
        String refused = HOST + ":" + LoopbackProxy.closedPort(), answering = HOST + ":" + live.getLocalPort();

        // The payload's [host_port] and [crlf] are filled in per attempt. The proxy's reply shows
        // the target that was actually requested.
        HandlerOutput out = through(proxy.port, List.of(refused, answering), List.of("CONNECT [host_port] HTTP/1.1[crlf][crlf]")).connect();

        assertTrue(out.packet, out.packet.startsWith("HTTP/1.1 200 Connected to " + answering + "\r\n"));
    }

    /** Proxies x servers x payloads attempts are counted, so the race ends when all of them failed. */
    @Test(timeout = 20000)
    public void raceEndsWhenEveryAttemptFailed() throws Exception {
        LoopbackProxy proxy = new LoopbackProxy();
        ProxyConnector connector = through(proxy.port,
                List.of(HOST + ":" + LoopbackProxy.closedPort(), HOST + ":" + LoopbackProxy.closedPort()),
                List.of("CONNECT [host_port] HTTP/1.1[crlf][crlf]", "CONNECT [host_port] HTTP/1.0[crlf][crlf]"));

        RuntimeException e = assertThrows(RuntimeException.class, connector::connect);

        assertEquals("No successful socket connection", e.getMessage());
        assertEquals(4, connector.finishedAttempts.get());
    }

    @Test(timeout = 20000)
    public void replyIsAnSshBannerOrAStatusFrom101To201() throws Exception {
        // readBanner is called directly on prepared sockets, so no proxy or servers are needed.
        ProxyConnector connector = through(0, List.of(), List.of());
        String[] accepted = {"SSH-2.0-OpenSSH_9.6\r\n", "HTTP/1.1 101 Switching Protocols\r\n\r\n", "HTTP/1.1 201 Created\r\n\r\n"};
        String[] refused = {"HTTP/1.1 100 Continue\r\n\r\n", "HTTP/1.1 202 Accepted\r\n\r\n", "HTTP/1.1 403 Forbidden\r\n\r\n"};
        // Accepted replies come back verbatim: an SSH banner, status 101, or status 201. Statuses
        // 100 and 202 fall just outside that range, and 403 is refused too.
        for (String reply : accepted) assertEquals(reply, connector.readBanner(answer(reply)));
        for (String reply : refused) assertThrows(reply, RuntimeException.class, () -> connector.readBanner(answer(reply)));
    }

    /** A socket whose peer writes the reply and closes. */
    private static Socket answer(String reply) throws Exception {
        // The server accepts one peer, writes the reply, and then closes, so the reader sees the
        // reply followed by end of stream.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(HOST));
        LoopbackProxy.daemon(() -> {
            try (Socket peer = server.accept()) {
                peer.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
            }
            server.close();
        });
        return new Socket(HOST, server.getLocalPort());
    }

    /** A failed attempt closes its socket: a refused connect, or a payload written to a peer that reset the connection. */
    @Test(timeout = 20000)
    public void aFailedAttemptClosesItsSocket() throws Exception {
        ProxyConnector connector = through(0, List.of(), List.of());
        CompletableFuture<Socket> opened = new CompletableFuture<>();
        // The protector receives the socket before it connects, which lets the test check
        // afterwards that a refused connect closed it.
        connector.socketProtector = socket -> opened.complete((Socket) socket);
        assertThrows(ConnectException.class, () -> ProxyConnector.openProtectedSocket(connector, HOST, LoopbackProxy.closedPort()));
        assertTrue(opened.get().isClosed());

        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(HOST));
        Socket reset = new Socket(HOST, server.getLocalPort());
        try (Socket peer = server.accept()) {
            // With linger set to 0, closing the peer sends a reset instead of a normal close.
            peer.setSoLinger(true, 0);
        }
        // This read confirms the reset has arrived before the payload is sent.
        assertThrows(SocketException.class, () -> reset.getInputStream().read());
        assertThrows(IOException.class, () -> ProxyConnector.sendPayload(connector, reset, "GET / HTTP/1.1\r\n\r\n"));
        assertTrue(reset.isClosed());
    }

    @Test(timeout = 20000)
    public void tlsNamesTheSni() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(HOST));
        CompletableFuture<String> hello = new CompletableFuture<>();
        LoopbackProxy.daemon(() -> {
            try (Socket peer = server.accept()) {
                byte[] buf = new byte[4096];
                // ISO-8859-1 maps each byte to one char, so the host name in the raw ClientHello
                // can be found with contains.
                hello.complete(new String(buf, 0, peer.getInputStream().read(buf), StandardCharsets.ISO_8859_1));
            }
        });

        // The peer never completes a TLS handshake, so wrap must fail. Before failing, it sends a
        // ClientHello whose SNI must be front.example.net.
        assertThrows(Exception.class, () -> new SslSocketFactory("TLSv1.2").wrap((key, args) -> { }, new Socket(HOST, server.getLocalPort()), "front.example.net"));

        assertTrue(hello.get().contains("front.example.net"));
    }
}
