package callbacks

/** The SSH session's answers while it logs in: trust in the server's host key, and replies to password prompts. */
object SessionCallbacks {
    /** Profiles carry no known host key, so the key the server shows is trusted. */
    @JvmField
    val keyExchange: (String) -> Boolean = { true }

    /** Each keyboard-interactive prompt gets the profile's password. */
    @JvmField
    val auth: (Array<String>, String) -> Array<String> = { prompts, password -> Array(prompts.size) { password } }
}
