/*
 * Holds the process-wide state of one VPN tunnel session and drives its start. startSsh turns a
 * JSON profile into one of four TunnelConfig types, stores it in config and starts DtVpnService.
 * connect then registers the action receiver, shows the foreground notification as CONNECTING,
 * creates or reuses the SshSession, stops any previous tunnel and launches runConnection as
 * monitorJob. The config, session, state and notification builder are shared with the connection
 * coroutines, which read and update them. startSsh must run before connect, because connect
 * returns early when config is null.
 */
package com.velrifen.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import callbacks.SessionCallbacks
import com.quatanix.ssh.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import connection.ServiceActionReceiver
import connection.StateLabels
import connection.VpnServiceHost
import connection.prepareConnect
import connection.runConnection
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.StatusLog
import ssh.SshSession
import tunnel.SshDirectConfig
import tunnel.SshProxyConfig
import tunnel.SslDirectConfig
import tunnel.SslProxyConfig
import tunnel.TunnelConfig
import u9.y_2

object VpnServiceManager {

    /**
     * Every method reads the host service through get(); most of them return early when the
     * reference is unset or cleared.
     */
    @JvmField
    var serviceRef: SoftReference<VpnServiceHost>? = null

    /**
     * Written only by startSsh; connect and runConnection read it.
     */
    @JvmField
    var config: TunnelConfig? = null

    /**
     * Created once by connect, reused on reconnects, and cleared by runDisconnect.
     */
    @JvmField
    var session: SshSession? = null

    /**
     * Built once by startForegroundNotification; later calls only change its text, icon and
     * content intent.
     */
    @JvmField
    var notificationBuilder: NotificationCompat.Builder? = null

    @JvmField
    var receiver: ServiceActionReceiver? = null

    /**
     * Runs runConnection. connect cancels it before starting a new one, and runDisconnect waits
     * for it.
     */
    @JvmField
    var monitorJob: Job? = null

    @JvmField
    val statusLog: StatusLog = StatusLog()

    /**
     * Key for StateLabels; the code sets DISCONNECTED, CONNECTING, CONNECTED and AUTH_ERROR.
     */
    @JvmField
    var state: String = "DISCONNECTED"

    /**
     * Reset to true by runConnection, whose retry loop ends once it turns false.
     */
    @JvmField
    var keepRunning = true

    /**
     * Puts the service in the foreground under id 1663, creating the channel and the builder with
     * its two action buttons as needed.
     */
    @JvmStatic
    fun startForegroundNotification() {
        val host = serviceRef?.get() ?: return
        val service: Service = host as DtVpnService
        val channelId: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "QUATANIX_ID"
            val channelName = "VPN"
            // 2 is the value of NotificationManager.IMPORTANCE_LOW.
            val importance = 2
            NotificationChannel(id, channelName, importance).let {
                val context: Context? = serviceRef?.get() as DtVpnService?
                val notificationManager = context?.getSystemService("notification") as NotificationManager
                notificationManager.createNotificationChannel(it)
            }
            channelId = id
        } else {
            // Before Android O channels do not exist, so the builder ignores this empty id.
            channelId = ""
        }

        // Building only once keeps repeated calls from adding the action buttons a second time.
        if (notificationBuilder == null) {
            val builder = NotificationCompat.Builder(service, channelId)
            builder.setContentTitle(config?.name)
            builder.setOnlyAlertOnce(true)
            builder.setOngoing(true)
            notificationBuilder = builder

            val context: Context? = serviceRef?.get() as DtVpnService?

            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT

            val intent = Intent("DT_ACTION_SERVICE")
            intent.setPackage(service.packageName)
            // Both buttons send the same action and differ only in this key, which
            // ServiceActionReceiver reads.
            intent.putExtra("key", 14)
            val reconnectPendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
            builder.addAction(R.drawable.ic_autorenew, context?.getString(R.string.vpn_reconnect), reconnectPendingIntent)

            val secondIntent = Intent("DT_ACTION_SERVICE")
            secondIntent.setPackage(service.packageName)
            secondIntent.putExtra("key", 11)
            // Extras do not count when PendingIntents are matched, so the stop intent needs
            // request code 1; with code 0 it would cancel the reconnect intent.
            val closePendingIntent = PendingIntent.getBroadcast(context, 1, secondIntent, flags)
            builder.addAction(R.drawable.ic_stop, context?.getString(R.string.vpn_stop), closePendingIntent)

            notificationBuilder?.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder?.setUsesChronometer(true)
        }

        val secondary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        // Opens the main activity by class name in a fresh task.
        val component = ComponentName(service, "com.quatanix.presenter.MainActivity")
        val homeIntent = Intent()
        homeIntent.component = component
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        notificationBuilder?.setSmallIcon(R.drawable.ic_rocket_off)
            ?.setContentIntent(PendingIntent.getActivity(service, 0, homeIntent, secondary))

        val notification = notificationBuilder?.build()
        if (notification != null) {
            // updateNotification reuses id 1663, so it replaces this notification instead of
            // adding another.
            service.startForeground(1663, notification)
        }
    }

    /**
     * Sets the text and icon from the current state and reposts the notification; it reposts
     * nothing before startForegroundNotification has created the builder.
     */
    @JvmStatic
    fun updateNotification() {

        val context: Context? = serviceRef?.get() as DtVpnService?

        notificationBuilder?.setContentText(StateLabels()[state])

        val icon = if (state == "CONNECTED") R.drawable.ic_rocket_on else R.drawable.ic_rocket_off
        notificationBuilder?.setSmallIcon(icon)

        val notificationManager = context?.getSystemService("notification") as NotificationManager

        val notification = notificationBuilder?.build()
        if (notification != null) {
            notificationManager.notify(1663, notification)
        }
    }

    /**
     * Needs name, mode, server{host,port}, auth{username,password}, dns_server{dns1,dns2} and
     * udp_ports, plus payload, proxy{host,port}, sni or tls_version for some modes. A missing key
     * throws before config is changed.
     */
    @JvmStatic
    fun startSsh(context: Context, jsonData: String?) {

        val aConfig: TunnelConfig

        val obj = Gson().fromJson(jsonData, JsonObject::class.java)

        val auth = obj["auth"].asJsonObject

        val dns = obj["dns_server"].asJsonObject
        val server = obj["server"].asJsonObject

        val mode = obj["mode"].asString
        if (mode == "SSH_DIRECT") {

            aConfig = SshDirectConfig(
                obj["name"].asString,
                server["host"].asString,
                server["port"].asInt,
                auth["username"].asString,
                auth["password"].asString,
                dns["dns1"].asString,
                dns["dns2"].asString,
                y_2.x(obj["udp_ports"].asJsonArray),
                obj["payload"].asString
            )

        } else if (mode == "SSH_PROXY") {

            val proxy = obj["proxy"].asJsonObject
            aConfig = SshProxyConfig(
                obj["name"].asString,
                server["host"].asString,
                server["port"].asInt,
                auth["username"].asString,
                auth["password"].asString,
                dns["dns1"].asString,
                dns["dns2"].asString,
                y_2.x(obj["udp_ports"].asJsonArray),
                obj["payload"].asString,
                proxy["host"].asString,
                proxy["port"].asInt
            )
        } else {

            if (mode == "SSL_DIRECT") {

                aConfig = SslDirectConfig(
                    obj["name"].asString,
                    server["host"].asString,
                    server["port"].asInt,
                    auth["username"].asString,
                    auth["password"].asString,
                    dns["dns1"].asString,
                    dns["dns2"].asString,
                    y_2.x(obj["udp_ports"].asJsonArray),
                    obj["sni"].asString,
                    obj["tls_version"].asString
                )

            } else {

                // Any mode other than the four known ones throws IllegalArgumentException.
                require(mode == "SSL_PROXY") { "Invalid mode: $mode" }

                val proxy = obj["proxy"].asJsonObject
                aConfig = SslProxyConfig(
                    obj["name"].asString,
                    server["host"].asString,
                    server["port"].asInt,
                    auth["username"].asString,
                    auth["password"].asString,
                    dns["dns1"].asString,
                    dns["dns2"].asString,
                    y_2.x(obj["udp_ports"].asJsonArray),
                    obj["sni"].asString,
                    obj["tls_version"].asString,
                    proxy["host"].asString,
                    proxy["port"].asInt,
                    obj["payload"].asString
                )
            }

        }

        // Set before the service starts, so its connect call finds the new profile.
        config = aConfig
        val i = Intent(context, DtVpnService::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a service started this way must soon call startForeground, which
            // connect does through startForegroundNotification.
            context.startForegroundService(i)

        } else {
            context.startService(i)
        }
    }

    /**
     * Shares the object lock with connect, so coroutine state changes wait until connect returns.
     */
    @Synchronized
    fun setState(state: String) {
        this.state = state
    }

    @Synchronized
    fun connect() {
        val host = serviceRef?.get() ?: return

        // Registered only once per process, not exported, for the notification actions.
        if (receiver == null) {
            receiver = ServiceActionReceiver()
            ContextCompat.registerReceiver(
                host as DtVpnService,
                receiver,
                IntentFilter("DT_ACTION_SERVICE"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        setState("CONNECTING")

        startForegroundNotification()

        updateNotification()
        // With no config the method returns here, and the notification still shows CONNECTING.
        if (session == null) {

            val newSession = SshSession(host, statusLog, config ?: return)
            session = newSession

            newSession.authCallback = SessionCallbacks.auth
            newSession.keyExchangeCallback = SessionCallbacks.keyExchange
        }

        // The old job is cancelled before the tunnel stops, so it cannot act on the torn-down
        // tunnel.
        monitorJob?.cancel()

        val current = serviceRef?.get()
        if (current != null) {
            (current as DtVpnService).stopTunnel()
        }

        // Blocks the calling thread, and holds the lock, until prepareConnect finishes.
        runBlocking { prepareConnect() }

        // A reused session is given the latest config before runConnection starts.
        session?.config = config ?: return

        // This scope belongs to no lifecycle; monitorJob is the only handle to it.
        monitorJob = CoroutineScope(Dispatchers.Default).launch { runConnection(host) }
    }
}
