/*
 * Fetches the remote config through the service's status fetcher. The caller chooses the
 * dispatcher.
 */
package app.tile

import com.quatanix.presenter.services.QSTileService
import model.RemoteConfig

object TileStatusFetcher {
    suspend operator fun invoke(self: QSTileService): RemoteConfig {
        val api = self.statusFetcher.value
        return api.fetchConfig()
    }
}
