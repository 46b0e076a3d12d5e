package com.velrifen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.proxy.connect.LoopbackProxy;

import java.net.InetAddress;

import messaging.ServiceMessage;

import org.apache.sshd.core.CoreModuleProperties;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceManagerTest {
    private static int sshPort;
    private static LoopbackProxy proxy;

    private final Application app = RuntimeEnvironment.getApplication();

    /** The SSH server (password "secret") and the HTTP proxy, on this machine's loopback. */
    private static synchronized void startServers() throws Exception {
        if (proxy != null) return;
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost(LoopbackProxy.HOST);
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> "secret".equals(password));
        // As OpenSSH does, the server's key exchange waits for the client's banner.
        CoreModuleProperties.SEND_IMMEDIATE_KEXINIT.set(sshd, false);
        sshd.start();
        sshPort = sshd.getPort();
        proxy = new LoopbackProxy();
    }

    private String profile(String name, String mode, String password) throws Exception {
        startServers();
        return "{\"name\":\"" + name + "\",\"mode\":\"" + mode + "\",\"auth\":{\"username\":\"vpn\",\"password\":\"" + password + "\"},"
                + "\"server\":{\"host\":\"" + LoopbackProxy.HOST + "\",\"port\":" + sshPort + "},"
                + "\"proxy\":{\"host\":\"" + LoopbackProxy.HOST + "\",\"port\":" + proxy.port + "},"
                + "\"dns_server\":{\"dns1\":\"192.0.2.53\",\"dns2\":\"\"},\"udp_ports\":[7300],"
                + "\"payload\":\"" + (mode.equals("SSH_PROXY") ? "CONNECT [host_port] HTTP/1.1[crlf][crlf]" : "") + "\"}";
    }

    private ServiceController<DtVpnService> start(String profile) {
        VpnServiceManager.startSsh(app, profile);
        return Robolectric.buildService(DtVpnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static void await(String state) throws InterruptedException {
        for (int i = 0; i < 400 && !state.equals(VpnServiceManager.state); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(state, VpnServiceManager.state);
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1663);
    }

    @Test
    public void connectsDirectThenThroughProxyAndStopsFromTheNotification() throws Exception {
        for (String mode : new String[]{"SSH_DIRECT", "SSH_PROXY"}) {
            ServiceController<DtVpnService> service = start(profile("Profile " + mode, mode, "secret"));
            await("CONNECTED");
            assertEquals("Profile " + mode, notification().extras.getString(Notification.EXTRA_TITLE));

            notification().actions[1].actionIntent.send();
            await("DISCONNECTED");
            service.destroy();
        }
    }

    @Test
    public void wrongPasswordEndsInAuthError() throws Exception {
        ServiceController<DtVpnService> service = start(profile("Wrong", "SSH_DIRECT", "wrong"));
        await("AUTH_ERROR");

        ServiceMessage.MSG_STATE_STOP.send(app);
        await("DISCONNECTED");
        service.destroy();
    }

    @Test
    public void unknownModeThrows() throws Exception {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> VpnServiceManager.startSsh(app, profile("V2", "V2RAY", "secret")));
        assertEquals("Invalid mode: V2RAY", e.getMessage());
    }
}
