package util

import android.content.Context
import com.quatanix.ssh.R

/** Texts a service shows by default. */
object ServiceUtils {
    fun defaultLabel(context: Context): String = context.getString(R.string.app_name)
}
