/*
 * Hosts the connection that VpnServiceManager runs: each start command publishes this service
 * through a soft reference and asks the manager to connect. startTunnel and stopTunnel open and
 * close the interface, and stop ends connection, interface and foreground state off the main
 * thread.
 */
package com.velrifen.service

import android.content.Intent
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import connection.ConnectivityLookup
import connection.NetworkWatcher
import connection.VpnServiceHost
import connection.runDisconnect
import java.lang.ref.SoftReference
import java.net.InetAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tunnel.TunnelConfig

/**
 * The VPN service: starts the connection of VpnServiceManager's profile, keeps its sockets out of
 * the tunnel, holds the tunnel interface, and stops.
 */
class DtVpnService : VpnService(), VpnServiceHost {
    /**
     * VpnService.protect sends the socket outside the tunnel, so the connection's own traffic does
     * not loop back into it; the argument must be a Socket.
     */
    override val socketProtector: (Any?) -> Any? = { protect(it as Socket) }

    /**
     * Read as ConnectivityManager and NetworkWatcher by the casts below; both are made on first
     * use in onCreate.
     */
    private val connectivity = lazy(ConnectivityLookup(this, 0))
    private val watcher = lazy(ConnectivityLookup(this, 1))

    private var tunnel: ParcelFileDescriptor? = null

    override fun onCreate() {
        super.onCreate()
        (connectivity.value as ConnectivityManager).registerDefaultNetworkCallback(watcher.value as NetworkWatcher)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        VpnServiceManager.serviceRef = SoftReference(this)
        VpnServiceManager.connect()
        return START_NOT_STICKY
    }

    /** Brings the tunnel interface up, with the profile's DNS servers. */
    fun startTunnel(config: TunnelConfig) {
        val builder = Builder().setSession(config.name)
            .addAddress(InetAddress.getByName("10.8.0.2"), 32).addRoute(InetAddress.getByName("0.0.0.0"), 0)
        // An empty DNS entry is skipped, so a profile may give two, one or no servers.
        listOf(config.dns1, config.dns2).filter { it.isNotEmpty() }.forEach { builder.addDnsServer(InetAddress.getByName(it)) }
        tunnel = builder.establish()
    }

    fun stopTunnel() {
        tunnel?.close()
        tunnel = null
    }

    /** Ends the connection, then the tunnel and the service. */
    fun stop() {
        VpnServiceManager.keepRunning = false
        CoroutineScope(Dispatchers.IO).launch {
            // The connection closes before the interface, and the service stops only after both.
            runDisconnect(this@DtVpnService)
            stopTunnel()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    override fun onDestroy() {
        VpnServiceManager.receiver?.let { unregisterReceiver(it) }
        VpnServiceManager.receiver = null
        VpnServiceManager.notificationBuilder = null
        VpnServiceManager.serviceRef = null
        (connectivity.value as ConnectivityManager).unregisterNetworkCallback(watcher.value as NetworkWatcher)
        super.onDestroy()
    }
}
