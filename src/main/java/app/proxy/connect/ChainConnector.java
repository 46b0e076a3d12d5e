package app.proxy.connect;

import routing.ProxyChain;

import settings.ProxyConfig;

/**
 * Connects using only the chain, with no SNI list or socket factory.
 */
public final class ChainConnector extends ProxyConnector {
    public final int mode;
    public final ProxyChain chain;

    public ChainConnector(ProxyConfig config, int port, boolean allowRetry, ProxyChain chain, int mode) {
        super(config, port, allowRetry);
        this.mode = mode;
        this.chain = chain;
    }

    @Override
    public final HandlerOutput connect() {
        // Both branches make the same call, so the value of mode does not change behaviour.
        switch (mode) {
            case 0: {
                return ProxyConnector.connectDefaults(this, chain, null, null, 6);
            }
            default: {
                return ProxyConnector.connectDefaults(this, chain, null, null, 6);
            }
        }
    }
}
