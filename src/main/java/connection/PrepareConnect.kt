package connection

import com.velrifen.service.VpnServiceManager

/** Ends the previous attempt before a new one: its connection is closed, then its job awaited. */
suspend fun prepareConnect() {
    VpnServiceManager.session?.close()
    awaitMonitorJob()
}
