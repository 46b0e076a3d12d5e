/*
 * Routes a broadcast's int extra named key to the running DtVpnService; when no service is held,
 * or the key matches no case, nothing happens.
 */
package connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.ServiceMessage

/** The service's broadcasts: the notification's Reconnect (14) and Stop (11), and a screen's request for the state. */
class ServiceActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val service = VpnServiceManager.serviceRef?.get() as DtVpnService? ?: return
        when (intent.getIntExtra("key", -1)) {
            // connect runs on an IO coroutine, so onReceive returns without waiting for it.
            14 -> CoroutineScope(Dispatchers.IO).launch { VpnServiceManager.connect() }
            ServiceMessage.MSG_STATE_STOP.key -> service.stop()
            // Answers a register request by having the service broadcast its current state.
            ServiceMessage.MSG_REGISTER_CLIENT.key -> ServiceMessage.MSG_STATE_CURRENT.send(service)
        }
    }
}
