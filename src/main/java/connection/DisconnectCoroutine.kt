/*
 * Marks the session state 4 and closes it in the background. It then waits for the monitor job
 * before clearing the session and reporting DISCONNECTED.
 */
package connection

import android.app.Service
import com.velrifen.service.VpnServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.ServiceMessage

suspend fun runDisconnect(service: Service) {
    val session = VpnServiceManager.session
    if (session != null) {
        session.state = 4
        CoroutineScope(Dispatchers.Default).launch { session.close() }
    }

    // Waiting first means a state that runConnection writes late is replaced, not left in place.
    withContext(Dispatchers.IO) {
        awaitMonitorJob()
    }

    VpnServiceManager.session = null
    VpnServiceManager.setState("DISCONNECTED")
    ServiceMessage.MSG_STATE_STOP_SUCCESS.send(service)
    VpnServiceManager.statusLog.log("LBL_DISCONNECTED")
}
