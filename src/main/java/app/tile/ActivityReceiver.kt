package app.tile

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Ends the limiter service once the tunnel reports it is connected or stopped. */
class ActivityReceiver(private val service: Service) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getStringExtra("state")) {
            "CONNECTED", "DISCONNECTED", "AUTH_ERROR" -> service.stopSelf()
        }
    }
}
