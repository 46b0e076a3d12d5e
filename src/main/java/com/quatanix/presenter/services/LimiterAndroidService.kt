package com.quatanix.presenter.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.tile.ActivityReceiver
import app.tile.ForegroundServiceStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import localization.LabelStore

/**
 * Runs in the foreground while a tunnel started from the tile validates its access, and ends when
 * the tunnel reports its state.
 */
class LimiterAndroidService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var labels: LabelStore? = null
    var receiver: ActivityReceiver? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch { ForegroundServiceStarter(this, this@LimiterAndroidService, intent ?: Intent()) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
