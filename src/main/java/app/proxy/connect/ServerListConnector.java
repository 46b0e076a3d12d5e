package app.proxy.connect;

import settings.ProxyConfig;
import settings.TaskQueue;

import sockets.SocketFactory;
import sockets.SslSocketFactory;

/**
 * Connects using the SNI list and the SSL factory without a chain. Mask 1 clears the chain
 * argument.
 */
public final class ServerListConnector extends ProxyConnector {
    public final TaskQueue dispatcher;
    public final SocketFactory factory;

    public ServerListConnector(ProxyConfig config, int port, boolean allowRetry, TaskQueue dispatcher, SslSocketFactory factory) {
        super(config, port, allowRetry);
        this.dispatcher = dispatcher;
        this.factory = factory;
    }

    @Override
    public final HandlerOutput connect() {
        SocketFactory factory = this.factory;

        return ProxyConnector.connectDefaults(this, null, dispatcher, factory, 1);
    }
}
