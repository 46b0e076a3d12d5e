package app.proxy.connect;

import routing.ProxyChain;

import settings.ProxyConfig;
import settings.TaskQueue;

import sockets.SocketFactory;
import sockets.SslSocketFactory;

/**
 * Uses the chain, the SNI list and the factory together, so planned attempts include the SNI
 * count.
 */
public final class ChainServerConnector extends ProxyConnector {
    public final ProxyChain chain;
    public final TaskQueue dispatcher;
    public final SocketFactory factory;

    public ChainServerConnector(ProxyConfig config, int port, boolean allowRetry, ProxyChain chain, TaskQueue dispatcher, SslSocketFactory factory) {
        super(config, port, allowRetry);
        this.chain = chain;
        this.dispatcher = dispatcher;
        this.factory = factory;
    }

    @Override
    public final HandlerOutput connect() {
        SocketFactory factory = this.factory;

        return connectWith(chain, dispatcher, factory);
    }
}
