/*
 * Drives the tile from the tunnel's broadcast state: while the tile listens, a receiver stores
 * each state and calls update, which maps it to active or inactive and queues a TileUpdater run
 * under the mutex. Clicks launch TileConnector on the main-thread scope, which onDestroy cancels.
 */
package com.quatanix.presenter.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import api.ConfigApi
import app.tile.TileConnector
import app.tile.TileListLoader
import app.tile.TileUpdater
import config.ConfigRepository
import keys.KeyRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import messaging.ServiceMessage
import org.koin.android.ext.android.inject
import text.TextRepository

/**
 * The quick-settings tile: a click starts the tunnel with the active profile or stops it; its label,
 * icon and subtitle follow the tunnel's state, which the VPN service broadcasts.
 */
class QSTileService : TileService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /** The tile's updates run one at a time, in the order in which the states came (the lock is fair). */
    private val updates = Mutex()
    val profileSource: Lazy<ConfigRepository> = inject()
    val configSource: Lazy<KeyRepository> = inject()
    val listRepository: Lazy<TextRepository> = inject()
    val statusFetcher: Lazy<ConfigApi> = inject()
    /**
     * The first read blocks its thread until the runBlocking block ends; later reads reuse that
     * result.
     */
    val labels = lazy { runBlocking { TileListLoader(this@QSTileService) } }
    /**
     * Starts as disconnected, so the tile shows inactive until a state broadcast arrives.
     */
    var connectionState = "DISCONNECTED"

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("state")?.let {
                connectionState = it
                update()
            }
        }
    }

    override fun onStartListening() {
        // Registering first means any state broadcast prompted by the registration message can
        // already reach stateReceiver.
        registerReceiver(stateReceiver, IntentFilter("DT_ACTION_ACTIVITY"))
        ServiceMessage.MSG_REGISTER_CLIENT.send(this)
        // Refreshes at once from the last stored state, before any new broadcast comes.
        update()
    }

    override fun onStopListening() {
        unregisterReceiver(stateReceiver)
    }

    override fun onClick() {
        scope.launch { TileConnector(this@QSTileService) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun update() {
        // Only CONNECTED makes the tile active; CONNECTING, AUTH_ERROR or any other string shows
        // it inactive.
        val state = if (connectionState == "CONNECTED") Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        // Keeps the tile's current label, or the label ServiceUtils gives when the tile has none.
        val label = Ref.ObjectRef<String>().apply { element = qsTile.label?.toString() ?: util.ServiceUtils.defaultLabel(this@QSTileService) }
        scope.launch { updates.withLock { TileUpdater(this, state, label, Ref.ObjectRef<Icon>(), this@QSTileService) } }
    }
}
