/*
 * Registered by DtVpnService as its default-network callback; each change is relayed to
 * setUnderlyingNetworks.
 */
package connection

import android.net.ConnectivityManager
import android.net.Network
import com.velrifen.service.DtVpnService

/** Keeps the tunnel's underlying network the device's default one. */
class NetworkWatcher(private val service: DtVpnService) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        service.setUnderlyingNetworks(arrayOf(network))
    }

    /**
     * null lets the system follow its default network again.
     */
    override fun onLost(network: Network) {
        service.setUnderlyingNetworks(null)
    }
}
