package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** HTML text as styled text (legacy mode). */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
