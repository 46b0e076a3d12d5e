/*
 * Builds the app's notification on a low-importance channel, creating that channel first where the
 * platform requires channels. Creating an existing channel again leaves it in place, so calling
 * this repeatedly is fine.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.quatanix.presenter.MainActivity
import com.quatanix.ssh.R

/** A notification of the app's channel that opens the main screen with the given intent's action. */
fun Context.buildNotification(title: String, text: String, largeIcon: Bitmap?, intent: Intent): NotificationCompat.Builder {
    // Channels exist only from Android O; on earlier versions NotificationCompat ignores the
    // channel id given to the builder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel("QUATANIX_ID", "VPN", NotificationManager.IMPORTANCE_LOW))
    }
    // Only the given intent's action is carried over, not its extras or target, so a tap always
    // opens MainActivity.
    val open = Intent(this, MainActivity::class.java).setAction(intent.action)
    // FLAG_IMMUTABLE is required for PendingIntents on recent Android targets.
    return NotificationCompat.Builder(this, "QUATANIX_ID")
        .setSmallIcon(R.drawable.ic_rocket_off)
        .setContentTitle(title)
        .setContentText(text)
        .setLargeIcon(largeIcon)
        .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
}
