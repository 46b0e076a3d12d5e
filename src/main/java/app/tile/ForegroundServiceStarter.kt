/*
 * Moves the limiter service into the foreground. It loads labels off the main thread and stores
 * them on the service, builds an ongoing notification from the access-validation label rendered
 * from HTML, and starts the foreground service with it. It then registers an activity receiver and
 * sends a register-client message.
 */
package app.tile

import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.quatanix.presenter.services.LimiterAndroidService
import messaging.ServiceMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.buildNotification

object ForegroundServiceStarter {
    suspend operator fun invoke(
        scope: CoroutineScope,
        self: LimiterAndroidService,
        cmd: Intent
    ) {
        self.labels = withContext(Dispatchers.IO) { loadLabels(self) }

        val text: Spanned? = self.labels?.let {
            val value = it.get("LBL_VALIDATING_ACCESS", "Validando seu acesso...").value
            HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        val notification = self.buildNotification(
            text.toString(),
            "",
            null,
            cmd
        ).apply {
            // The notification stays until the service clears it, and it alerts only on its first
            // post, not on later updates.
            setAutoCancel(false)
            setOnlyAlertOnce(true)
            setOngoing(true)
        }

        // The notification id is the scope's hash code.
        self.startForeground(scope.hashCode(), notification.build())

        runCatching {
            // The null check keeps repeated starts from registering a second receiver. runCatching
            // discards any registration failure, so the register-client message is still sent.
            if (self.receiver == null) {
                self.receiver = ActivityReceiver(self)
                val ifl = IntentFilter("DT_ACTION_ACTIVITY")
                self.registerReceiver(self.receiver, ifl)
            }
        }

        ServiceMessage.MSG_REGISTER_CLIENT.send(self.applicationContext)
    }
}
