package tunnel

import com.google.gson.Gson

/** The profile modes the tunnel takes. */
enum class TunnelType {
    SSH_DIRECT, SSH_PROXY, SSL_DIRECT, SSL_PROXY;

    /** The mode as a profile spells it. */
    fun mode(): String = name

    companion object {
        /** The type of a Gson-mapped profile's "mode"; another mode throws, as startSsh does. */
        @JvmStatic
        fun find(profile: Any): TunnelType {
            val mode = Gson().toJsonTree(profile).asJsonObject["mode"].asString
            return entries.firstOrNull { it.name == mode } ?: throw IllegalArgumentException("Invalid mode: $mode")
        }
    }
}
