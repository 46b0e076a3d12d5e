package app.tile

import android.content.Context
import localization.LabelStore
import model.AppTexts
import org.koin.core.context.GlobalContext
import text.TextRepository

/** The stored texts, or null when none are stored yet; kept for a main screen that starts after them. */
fun loadLabels(self: Context): LabelStore? =
    GlobalContext.get().get<TextRepository>().let { texts -> texts.load()?.let { rows -> AppTexts(rows).also { texts.cache = it } } }
