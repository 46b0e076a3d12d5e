/*
 * Builds a long toast; the caller must still call show().
 */
package ui

import android.content.Context
import android.widget.Toast

/** Screen helpers for services. */
object Utils {
    fun toast(context: Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
}
