/*
 * Runs a minimal HTTP CONNECT proxy on a loopback socket for the proxy tests. The constructor
 * starts listen with serve. listen accepts clients on a daemon thread and hands each one to its
 * own daemon thread. serve reads the request head, opens a socket to the requested host:port,
 * answers 200 or 502, and then relays bytes in both directions with pipe. closedPort and daemon
 * are helpers the tests reuse. Any exception inside a daemon thread is swallowed, so a failing
 * connection ends only its own thread.
 */
package app.proxy.connect;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** An HTTP proxy on loopback for the tests: CONNECT host:port answers 200 and pipes, or 502 when the target refuses. */
public final class LoopbackProxy {
    /**
     * The system property vpn.test.host can point the proxy and the tests at another local
     * address. Otherwise the loopback address is used.
     */
    public static final String HOST = System.getProperty("vpn.test.host", InetAddress.getLoopbackAddress().getHostAddress());
    public final int port;

    public LoopbackProxy() throws Exception {
        // Port 0 lets the OS pick a free port. The backlog of 50 allows many parallel attempts to
        // queue.
        port = listen(new ServerSocket(0, 50, InetAddress.getByName(HOST)), LoopbackProxy::serve);
    }

    public interface Serve {
        void serve(Socket client) throws Exception;
    }

    /** Serves each client of that server on a thread of its own; the server's port. */
    public static int listen(ServerSocket server, Serve serve) {
        // The accept loop runs until accept throws, for example when the server socket is closed.
        // Because daemon swallows the exception, the loop simply stops.
        daemon(() -> {
            while (true) {
                Socket client = server.accept();
                daemon(() -> serve.serve(client));
            }
        });
        return server.getLocalPort();
    }

    /** Copies each side's bytes to the other. */
    public static void pipe(Socket client, Socket upstream) throws Exception {
        // Upstream-to-client copying runs on its own thread while client-to-upstream copying
        // blocks the caller, so the method returns once the client stops sending.
        daemon(() -> upstream.getInputStream().transferTo(client.getOutputStream()));
        client.getInputStream().transferTo(upstream.getOutputStream());
    }

    private static void serve(Socket client) throws Exception {
        InputStream in = client.getInputStream();
        OutputStream out = client.getOutputStream();
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) head.append((char) in.read());
        // In "CONNECT h:p HTTP/1.1", the second space-separated token is the target.
        String target = head.toString().split(" ")[1];
        Socket upstream;
        try {
            upstream = new Socket(target.substring(0, target.lastIndexOf(':')), Integer.parseInt(target.substring(target.lastIndexOf(':') + 1)));
        } catch (Exception e) {
            out.write("HTTP/1.1 502 Bad Gateway\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            client.close();
            return;
        }
        out.write(("HTTP/1.1 200 Connected to " + target + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        pipe(client, upstream);
    }

    /** A port on loopback that refuses connections. */
    public static int closedPort() throws Exception {
        // The socket is bound only to obtain a free port and is then closed, so connections to
        // that port are refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            return s.getLocalPort();
        }
    }

    public interface Body {
        void run() throws Exception;
    }

    /**
     * Daemon threads do not keep the JVM alive after the tests end.
     */
    public static void daemon(Body body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
