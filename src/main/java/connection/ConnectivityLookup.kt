/*
 * Zero-argument function that returns the service's ConnectivityManager when kind is 0 and a new
 * NetworkWatcher for any other kind.
 */
package connection

import android.net.ConnectivityManager
import com.velrifen.service.DtVpnService
import kotlin.jvm.internal.Lambda

class ConnectivityLookup(
    service: DtVpnService,
    kind: Int
) : Lambda<Any>(0), () -> Any {

    @JvmField
    val kind: Int = kind

    @JvmField
    val service: DtVpnService = service

    override fun invoke(): Any {
        if (kind != 0) {
            return NetworkWatcher(service)
        }
        return service.getSystemService("connectivity") as ConnectivityManager
    }
}
