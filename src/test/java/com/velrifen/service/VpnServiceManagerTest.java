/*
 * Runs DtVpnService end to end against servers started on loopback: an SSH server, an HTTP proxy,
 * a TLS listener in front of each, and an echo server. profile writes the JSON profile for a mode,
 * start hands it to VpnServiceManager.startSsh and builds the service from the intent that call
 * started, and await polls VpnServiceManager.state while running the main looper. The servers are
 * started once and shared by all tests through static fields. The tests cover a connection in each
 * of four modes with data sent through the SOCKS forward, a refused password, a stop during
 * retries and a mode that is rejected.
 */
package com.velrifen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.proxy.connect.LoopbackProxy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import messaging.ServiceMessage;

import org.apache.sshd.core.CoreModuleProperties;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceManagerTest {
    /**
     * Ports chosen by the system when the servers start; profile and throughTheForward read them.
     */
    private static int sshPort, sshTlsPort, proxyTlsPort, echoPort;
    /**
     * Set only after the SSH server is running, so a non-null value marks the servers as started.
     */
    private static LoopbackProxy proxy;

    private final Application app = RuntimeEnvironment.getApplication();

    /** The SSH server (password "secret"), the HTTP proxy, TLS in front of each, and an echo server, on this machine's loopback. */
    private static synchronized void startServers() throws Exception {
        // Together with synchronized, this check makes the servers start at most once, in
        // whichever test runs first.
        if (proxy != null) return;
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost(LoopbackProxy.HOST);
        // Port 0 asks the system for a free port, which is read back after start.
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // The user name is not checked and only the password decides, so the profile with password
        // wrong ends in AUTH_ERROR.
        sshd.setPasswordAuthenticator((user, password, session) -> "secret".equals(password));
        // Accepting all forwarding lets the tunnel open connections through the SOCKS forward to
        // the echo server.
        sshd.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
        // As OpenSSH does, the server's key exchange waits for the client's banner.
        CoreModuleProperties.SEND_IMMEDIATE_KEXINIT.set(sshd, false);
        sshd.start();
        sshPort = sshd.getPort();
        proxy = new LoopbackProxy();
        InetAddress host = InetAddress.getByName(LoopbackProxy.HOST);
        SSLContext tls = serverTls();
        // Each accepted TLS connection is piped to the plain SSH port, so SSL_DIRECT reaches the
        // same SSH server over TLS.
        sshTlsPort = LoopbackProxy.listen(tls.getServerSocketFactory().createServerSocket(0, 50, host),
                client -> LoopbackProxy.pipe(client, new Socket(host, sshPort)));
        // In the same way, TLS in front of the HTTP proxy, used by SSL_PROXY.
        proxyTlsPort = LoopbackProxy.listen(tls.getServerSocketFactory().createServerSocket(0, 50, host),
                client -> LoopbackProxy.pipe(client, new Socket(host, proxy.port)));
        // The echo server writes back whatever the client sends until the client closes.
        echoPort = LoopbackProxy.listen(new ServerSocket(0, 50, host), client -> client.getInputStream().transferTo(client.getOutputStream()));
    }

    /** A key pair of its own for the TLS servers, made by the JDK's keytool. */
    private static SSLContext serverTls() throws Exception {
        Path store = Files.createTempDirectory("tls").resolve("server.p12");
        // waitFor blocks until keytool has written the store, which is loaded right after.
        new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keyalg", "RSA",
                "-dname", "CN=tunnel.test", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret123")
                .inheritIO().start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(store.toFile()), "secret123".toCharArray());
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "secret123".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given; trust managers and the random source take the defaults, and
        // the server side needs no trust store.
        tls.init(managers.getKeyManagers(), null, null);
        return tls;
    }

    private String profile(String name, String mode, String password) throws Exception {
        // Starts the servers first, so the ports written into the profile are set.
        startServers();
        // Ports follow the mode: SSL_DIRECT uses the TLS port in front of SSH and SSL_PROXY the
        // TLS port in front of the proxy, other modes the plain ports; for SSH_PROXY that means
        // the plain SSH and proxy ports with the CONNECT payload, and for SSH_DIRECT an empty
        // payload.
        return "{\"name\":\"" + name + "\",\"mode\":\"" + mode + "\",\"auth\":{\"username\":\"vpn\",\"password\":\"" + password + "\"},"
                + "\"server\":{\"host\":\"" + LoopbackProxy.HOST + "\",\"port\":" + (mode.equals("SSL_DIRECT") ? sshTlsPort : sshPort) + "},"
                + "\"proxy\":{\"host\":\"" + LoopbackProxy.HOST + "\",\"port\":" + (mode.equals("SSL_PROXY") ? proxyTlsPort : proxy.port) + "},"
                + "\"dns_server\":{\"dns1\":\"192.0.2.53\",\"dns2\":\"\"},\"udp_ports\":[7300],\"sni\":\"tunnel.test\",\"tls_version\":\"TLSv1.2\","
                + "\"payload\":\"" + (mode.endsWith("_PROXY") ? "CONNECT [host_port] HTTP/1.1[crlf][crlf]" : "") + "\"}";
    }

    private ServiceController<DtVpnService> start(String profile) {
        VpnServiceManager.startSsh(app, profile);
        // startSsh only asks for the service to be started; Robolectric records that intent, and
        // here the service is built and started from it.
        return Robolectric.buildService(DtVpnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static void await(String state) throws InterruptedException {
        // Up to 400 rounds of 50 ms, about 20 seconds; idling the main looper lets posted
        // broadcasts and handlers run so that the state can change.
        for (int i = 0; i < 400 && !state.equals(VpnServiceManager.state); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails with the expected state and the last one seen if the expected state never arrived.
        assertEquals(state, VpnServiceManager.state);
    }

    /** Whether no broadcast sent so far matches; the service's threads add to the list under its lock, so it is read under that lock. */
    private boolean noneSent(Predicate<Intent> match) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        synchronized (sent) {
            return sent.stream().noneMatch(match);
        }
    }

    private Notification notification() {
        // Looks up the service's notification by its id, 1663.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1663);
    }

    @Test
    public void eachModeConnectsCarriesALineThroughTheForwardAndStopsFromTheNotification() throws Exception {
        for (String mode : new String[]{"SSH_DIRECT", "SSH_PROXY", "SSL_DIRECT", "SSL_PROXY"}) {
            // A fresh service for each mode, each with the password the server accepts.
            ServiceController<DtVpnService> service = start(profile("Profile " + mode, mode, "secret"));
            await("CONNECTED");
            assertEquals("Profile " + mode, notification().extras.getString(Notification.EXTRA_TITLE));
            // The mode is the assertion message, so a failure names the mode.
            assertEquals(mode, "hello " + mode, throughTheForward("hello " + mode));

            // Sending the pending intent of the notification's second action must end the
            // connection.
            notification().actions[1].actionIntent.send();
            await("DISCONNECTED");
            // The service is destroyed before the next mode starts with a new one.
            service.destroy();
        }
    }

    /** Sends a line to the echo server through the tunnel's SOCKS forward and reads the answer. */
    private static String throughTheForward(String line) throws Exception {
        // The listening socket of the SOCKS forward is a private field of the session, so it is
        // read by reflection to learn its port.
        java.lang.reflect.Field socks = ssh.SshSession.class.getDeclaredField("socks");
        socks.setAccessible(true);
        int port = ((ServerSocket) socks.get(VpnServiceManager.session)).getLocalPort();
        try (Socket client = new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(LoopbackProxy.HOST, port)))) {
            // A 10 second read timeout keeps a lost echo from hanging the test.
            client.setSoTimeout(10000);
            // The connect goes through the SOCKS forward to the echo server's port.
            client.connect(new InetSocketAddress(LoopbackProxy.HOST, echoPort));
            client.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
            // readLine returns the echoed line without its newline, so it compares equal to the
            // line that was sent.
            return new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
        }
    }

    @Test
    public void wrongPasswordEndsInAuthError() throws Exception {
        ServiceController<DtVpnService> service = start(profile("Wrong", "SSH_DIRECT", "wrong"));
        // The server refuses the password, and the service reports that as AUTH_ERROR.
        await("AUTH_ERROR");

        // Even after the error, the service must answer a stop message by reaching DISCONNECTED.
        ServiceMessage.MSG_STATE_STOP.send(app);
        await("DISCONNECTED");
        service.destroy();
    }

    /** A DNS server that the tunnel refuses keeps the tunnel's start retried; a stop then sends no success. */
    @Test
    public void stopWhileTheTunnelIsRetriedReportsNoSuccess() throws Exception {
        ServiceController<DtVpnService> service = start(profile("Retry", "SSH_DIRECT", "secret").replace("192.0.2.53", "127.0.0.1"));
        // Waits up to about 20 seconds for a log broadcast of LBL_AUTHENTICATED, so the stop comes
        // after the SSH login; the wait ends without failing if that broadcast never comes.
        for (int i = 0; i < 400 && noneSent(b -> "LBL_AUTHENTICATED".equals(b.getStringExtra("log"))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        ServiceMessage.MSG_STATE_STOP.send(app);
        await("DISCONNECTED");
        service.destroy();

        // No broadcast may carry the start-success key, whether it was sent before or after the
        // stop.
        assertTrue(noneSent(i -> i.getIntExtra("key", 0) == ServiceMessage.MSG_STATE_START_SUCCESS.key));
    }

    @Test
    public void unknownModeThrows() throws Exception {
        // profile is built inside the lambda first, so the exception checked here is thrown by
        // startSsh.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> VpnServiceManager.startSsh(app, profile("V2", "V2RAY", "secret")));
        assertEquals("Invalid mode: V2RAY", e.getMessage());
    }
}
