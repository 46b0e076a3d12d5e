package icons

import android.content.Context
import android.graphics.drawable.Icon
import com.quatanix.ssh.R

/** The tile's icons for the tunnel on and off. */
object TileIcons {
    fun activeIcon(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_rocket_on)

    fun inactiveIcon(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_rocket_off)
}
