/*
 * Refreshes the quick settings tile for a given state. It fetches the remote config on the IO
 * dispatcher to get the app name as the label, then picks the label and icon by state. On Android
 * Q and later it sets a connection subtitle, and finally it pushes everything with updateTile. The
 * label and icon come in as shared references, so the caller's values are kept when the fetch
 * fails.
 */
package app.tile

import android.graphics.drawable.Icon
import android.os.Build
import android.service.quicksettings.Tile
import com.quatanix.presenter.services.QSTileService
import icons.TileIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import localization.ConfigLabel
import localization.ConfigLabels
import text.fromHtml
import util.ServiceUtils
import kotlin.jvm.internal.Ref

object TileUpdater {
    suspend operator fun invoke(
        scope: CoroutineScope,
        tileState: Int,
        label: Ref.ObjectRef<String>,
        icon: Ref.ObjectRef<Icon>,
        self: QSTileService
    ) {
        try {
            scope.coroutineContext

            val config = withContext(Dispatchers.IO) { TileStatusFetcher(self) }

            val labels = ConfigLabels().apply {
                config.configList.forEach { c ->
                    items.add(
                        ConfigLabel(
                            c.name,
                            c.type,
                            c.value
                        )
                    )
                }
            }

            // If APP_NAME has no value, the previous label stays. Fetch or lookup errors are only
            // printed, and the update goes on with the caller's label.
            label.element = (labels.find("APP_NAME").value ?: label.element) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For any state other than active or inactive, the caller's label and icon are used
        // unchanged.
        when (tileState) {
            Tile.STATE_INACTIVE -> {
                label.element = label.element.fromHtml().toString()
                icon.element = TileIcons.inactiveIcon(self.applicationContext)
            }

            Tile.STATE_ACTIVE -> {
                val profile = self.profileSource.value.getActiveProfile()
                // With no active profile, the service's default label is used.
                label.element = profile?.name ?: ServiceUtils.defaultLabel(self)
                icon.element = TileIcons.activeIcon(self.applicationContext)
            }
        }

        self.qsTile.label = label.element

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val labels = self.labels.value
            // Tile subtitles exist only from API 29. Any connection state other than CONNECTED or
            // CONNECTING shows the disconnected label.
            self.qsTile.subtitle = when {
                self.connectionState == "CONNECTED" ->
                    labels.get("LBL_VPN_ESTABLISHED", "VPN ESTABELECIDA").value

                self.connectionState == "CONNECTING" ->
                    labels.get("LBL_STATE_CONNECTING", "CONECTANDO...").value

                else ->
                    labels.get("LBL_STATE_DISCONNECTED", "DESCONECTADO").value
            }.fromHtml()
        }

        self.qsTile.icon = icon.element
        self.qsTile.state = tileState
        // Label, icon and state changes take effect only after this call.
        self.qsTile.updateTile()
    }
}
