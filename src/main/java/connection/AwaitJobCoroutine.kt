/*
 * Suspends until the current monitor job completes, or returns at once if none exists.
 */
package connection

import com.velrifen.service.VpnServiceManager

suspend fun awaitMonitorJob() {
    val job = VpnServiceManager.monitorJob
    job?.join()
}
