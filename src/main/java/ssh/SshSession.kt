package ssh

import app.proxy.connect.HandlerOutput
import com.jcraft.jsch.ChannelDirectTCPIP
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session
import com.jcraft.jsch.SocketFactory
import com.jcraft.jsch.UIKeyboardInteractive
import com.jcraft.jsch.UserInfo
import connection.VpnServiceHost
import java.io.DataInputStream
import java.io.InputStream
import java.io.SequenceInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import logging.StatusLog
import tunnel.TunnelConfig

/**
 * The tunnel's SSH connection: the transport over the profile's path, the password login, and a
 * SOCKS5 forward on this device's loopback for the tunnel's traffic. JSch speaks the SSH protocol.
 */
class SshSession(private val host: VpnServiceHost, private val log: StatusLog, @Volatile var config: TunnelConfig) {
    var authCallback: ((Array<String>, String) -> Array<String>)? = null
    var keyExchangeCallback: ((String) -> Boolean)? = null

    /** 4 once the tunnel is being stopped: the session then opens nothing more. */
    @Volatile
    var state = 0

    @Volatile
    private var transport: HandlerOutput? = null

    @Volatile
    private var session: Session? = null

    @Volatile
    private var socks: ServerSocket? = null

    /** Races the profile's path to the server; true once a reply (SSH banner or HTTP status) came. */
    fun connect(): Boolean {
        if (state == 4) return false
        return try {
            val connector = config.connector()
            connector.logger = log
            connector.socketProtector = host.socketProtector
            transport = connector.connect()
            true
        } catch (e: Exception) {
            log.log("LBL_CONNECTION_FAILED", e.message.toString())
            false
        }
    }

    /** Logs in with the profile's password over the transport; false when the server refuses it. */
    fun authenticate(): Boolean {
        val reply = transport ?: return false
        val s = JSch().getSession(config.username, config.host, config.port)
        s.setPassword(config.password)
        s.setConfig("StrictHostKeyChecking", "ask")
        s.setConfig("PreferredAuthentications", "keyboard-interactive,password")
        s.userInfo = Prompts()
        // The race read the server's first bytes; from its banner on they are read again.
        val start = reply.packet.indexOf("SSH-")
        val banner = if (start < 0) ByteArray(0) else reply.packet.substring(start).toByteArray()
        s.setSocketFactory(object : SocketFactory {
            override fun createSocket(host: String, port: Int) = reply.socket
            override fun getInputStream(socket: Socket): InputStream = SequenceInputStream(banner.inputStream(), socket.getInputStream())
            override fun getOutputStream(socket: Socket) = socket.getOutputStream()
        })
        session = s
        return try {
            s.connect(15000)
            log.log("LBL_AUTHENTICATED")
            true
        } catch (e: JSchException) {
            log.log("LBL_AUTH_FAILED", e.message.toString())
            false
        }
    }

    /** Opens the SOCKS5 forward: each CONNECT there goes on through the server. */
    fun startForwarding() {
        val s = session ?: return
        val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        socks = server
        thread(isDaemon = true) {
            while (true) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use { runCatching { forward(s, it) } } }
            }
        }
    }

    private fun forward(s: Session, client: Socket) {
        val input = DataInputStream(client.getInputStream())
        val output = client.getOutputStream()
        input.readByte()
        input.skipNBytes(input.readUnsignedByte().toLong())
        output.write(byteArrayOf(5, 0))
        val request = ByteArray(4).also { input.readFully(it) }
        val address = when (request[3].toInt()) {
            3 -> String(ByteArray(input.readUnsignedByte()).also { input.readFully(it) })
            1 -> InetAddress.getByAddress(ByteArray(4).also { input.readFully(it) }).hostAddress
            else -> InetAddress.getByAddress(ByteArray(16).also { input.readFully(it) }).hostAddress
        }
        val channel = s.getStreamForwarder(address, input.readUnsignedShort()) as ChannelDirectTCPIP
        val remoteIn = channel.inputStream
        val remoteOut = channel.outputStream
        channel.connect(15000)
        output.write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
        thread(isDaemon = true) {
            runCatching {
                // JSch sends a channel's bytes on flush only, so each chunk goes out at once.
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    remoteOut.write(buffer, 0, n)
                    remoteOut.flush()
                }
                remoteOut.close()
            }
        }
        remoteIn.copyTo(output)
        channel.disconnect()
    }

    /** Closes the forward, the SSH session and the transport; connect() can open them again. */
    fun close() {
        socks?.close()
        session?.disconnect()
        transport?.socket?.close()
    }

    private inner class Prompts : UserInfo, UIKeyboardInteractive {
        override fun promptYesNo(message: String) = keyExchangeCallback?.invoke(message) ?: false
        override fun promptKeyboardInteractive(
            destination: String, name: String, instruction: String, prompt: Array<String>, echo: BooleanArray
        ) = authCallback?.invoke(prompt, config.password)

        override fun getPassphrase(): String? = null
        override fun getPassword(): String? = null
        override fun promptPassword(message: String) = false
        override fun promptPassphrase(message: String) = false
        override fun showMessage(message: String) {}
    }
}
