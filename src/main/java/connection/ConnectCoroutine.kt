package connection

import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import kotlinx.coroutines.delay
import messaging.ServiceMessage

suspend fun runConnection(host: VpnServiceHost) {
    // Reset first so an earlier stop doesn't end this attempt.
    VpnServiceManager.keepRunning = true

    val existing = VpnServiceManager.session
    // If connect() fails, the function returns without changing state. A null session skips both
    // connect and authentication.
    if (existing != null && !existing.connect()) {
        return
    }

    val preAuthed = VpnServiceManager.session
    val authenticated = preAuthed == null || preAuthed.authenticate()
    if (!authenticated) {
        // The auth error is shown only if the connection wasn't stopped meanwhile.
        if (VpnServiceManager.keepRunning) {
            VpnServiceManager.setState("AUTH_ERROR")
            VpnServiceManager.updateNotification()
        }
        return
    }

    // Retry bringing the tunnel up every 2 seconds until it succeeds or the manager stops running.
    while (VpnServiceManager.keepRunning) {
        val result = runCatching {
            (host as DtVpnService).startTunnel(VpnServiceManager.config!!)
        }
        if (result.isSuccess) break
        delay(2000L)
    }
    // After a stop the tunnel stays down: nothing is forwarded or reported as connected.
    if (!VpnServiceManager.keepRunning) return

    VpnServiceManager.session?.startForwarding()

    VpnServiceManager.statusLog.log("LBL_VPN_ESTABLISHED")
    VpnServiceManager.setState("CONNECTED")
    ServiceMessage.MSG_STATE_START_SUCCESS.send(host as DtVpnService)
    VpnServiceManager.updateNotification()
}
