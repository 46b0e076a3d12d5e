/*
 * Builds a label store from the repository's cached list. It fetches on the repository's own
 * dispatcher only when the cache returns null.
 */
package app.tile

import com.quatanix.presenter.services.QSTileService
import kotlinx.coroutines.withContext
import localization.LabelStore

object TileListLoader {
    suspend operator fun invoke(self: QSTileService): LabelStore {
        val repo = self.listRepository.value

        val cached = repo.load()

        val list = cached ?: withContext(repo.dispatcher) {
            repo.fetch()
        }

        return LabelStore.fromList(list)
    }
}
