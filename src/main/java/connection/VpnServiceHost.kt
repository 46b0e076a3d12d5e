package connection


/** What the connection needs from the VPN service: the guard that keeps a socket out of the tunnel. */
interface VpnServiceHost {
    val socketProtector: (Any?) -> Any?
}
