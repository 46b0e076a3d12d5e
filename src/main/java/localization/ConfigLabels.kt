package localization

/** A remote setting as the tile reads it. */
class ConfigLabel(val name: String?, val type: String?, val value: Any?)

/** The remote settings; find gives an empty label for a missing name. */
class ConfigLabels {
    val items = mutableListOf<ConfigLabel>()

    fun find(name: String): ConfigLabel = items.firstOrNull { it.name == name } ?: ConfigLabel(name, null, null)
}
