package tunnel

import app.proxy.connect.ChainConnector
import app.proxy.connect.ChainServerConnector
import app.proxy.connect.ProxyConnector
import app.proxy.connect.ServerListConnector
import routing.ProxyChain
import settings.AddressGroup
import settings.ProxyConfig
import settings.TaskQueue
import sockets.SslSocketFactory

/** A parsed VPN profile: the SSH server and login, the tunnel's DNS and UDP ports, and the path to the server. */
abstract class TunnelConfig(
    val name: String,
    val host: String,
    val port: Int,
    val username: String,
    val password: String,
    val dns1: String,
    val dns2: String,
    val udpPorts: List<Int>
) {
    /** The race that opens this profile's path to the SSH server. */
    abstract fun connector(): ProxyConnector

    protected fun chain(payload: String) = ProxyChain(AddressGroup(listOf("$host:$port")), TaskQueue(listOf(payload)))
}

/** Straight to the server, the payload first. */
class SshDirectConfig(
    name: String, host: String, port: Int, username: String, password: String, dns1: String, dns2: String,
    udpPorts: List<Int>, val payload: String
) : TunnelConfig(name, host, port, username, password, dns1, dns2, udpPorts) {
    override fun connector(): ProxyConnector = ChainConnector(ProxyConfig(listOf(host)), port, false, chain(payload), 0)
}

/** Through an HTTP proxy, asked for the server by the payload. */
class SshProxyConfig(
    name: String, host: String, port: Int, username: String, password: String, dns1: String, dns2: String,
    udpPorts: List<Int>, val payload: String, val proxyHost: String, val proxyPort: Int
) : TunnelConfig(name, host, port, username, password, dns1, dns2, udpPorts) {
    override fun connector(): ProxyConnector = ChainConnector(ProxyConfig(listOf(proxyHost)), proxyPort, false, chain(payload), 0)
}

/** TLS straight to the server, with the SNI. */
class SslDirectConfig(
    name: String, host: String, port: Int, username: String, password: String, dns1: String, dns2: String,
    udpPorts: List<Int>, val sni: String, val tlsVersion: String
) : TunnelConfig(name, host, port, username, password, dns1, dns2, udpPorts) {
    override fun connector(): ProxyConnector =
        ServerListConnector(ProxyConfig(listOf(host)), port, false, TaskQueue(listOf(sni)), SslSocketFactory(tlsVersion))
}

/** TLS with the SNI to a proxy, then the payload that asks it for the server. */
class SslProxyConfig(
    name: String, host: String, port: Int, username: String, password: String, dns1: String, dns2: String,
    udpPorts: List<Int>, val sni: String, val tlsVersion: String, val proxyHost: String, val proxyPort: Int,
    val payload: String
) : TunnelConfig(name, host, port, username, password, dns1, dns2, udpPorts) {
    override fun connector(): ProxyConnector = ChainServerConnector(
        ProxyConfig(listOf(proxyHost)), proxyPort, false, chain(payload), TaskQueue(listOf(sni)), SslSocketFactory(tlsVersion)
    )
}
