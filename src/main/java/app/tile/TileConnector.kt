/*
 * Toggles the tunnel from the quick settings tile. It reads the active profile and fills in
 * credentials, then sends a stop message if the tile is active or starts a connection with the
 * profile's tunnel mode and JSON if it is inactive. With no active profile, or in any other tile
 * state, it does nothing. Exceptions are printed and shown as a toast.
 */
package app.tile

import android.service.quicksettings.Tile
import api.ConfigApi
import com.quatanix.presenter.services.QSTileService
import messaging.ServiceMessage
import org.koin.android.ext.android.get
import tunnel.TunnelType
import ui.Utils

object TileConnector {
    suspend operator fun invoke(self: QSTileService) {
        try {
            val p = self.profileSource.value.getActiveProfile()
            if (p == null) return

            val c = self.configSource.value.getCredentials()

            // Only null or empty fields are filled, so values already in the profile take
            // precedence over the stored credentials.
            p.auth.let { auth ->
                if (auth.username.isNullOrEmpty()) auth.username = c.username
                if (auth.password.isNullOrEmpty()) auth.password = c.password
                if (auth.v2rayUUID.isNullOrEmpty()) auth.v2rayUUID = c.uuid
            }

            when (self.qsTile.state) {
                Tile.STATE_ACTIVE -> {
                    val ctx = self.applicationContext
                    ServiceMessage.MSG_STATE_STOP.send(ctx)
                }

                Tile.STATE_INACTIVE -> {

                    val ctx = self.applicationContext
                    com.bumptech.glide.d_2.r(
                        ctx,
                        TunnelType.find(p).mode(),
                        p.toJson(),
                        self.labels.value,
                        self.get<ConfigApi>()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.toast(self, "Error: ${e.message}").show()
        }
    }
}
