package settings;

import java.util.List;

/** The proxies (host names) a connection races through, all on the connector's port. */
public final class ProxyConfig {
    public final List<String> items;

    public ProxyConfig(List<String> items) {
        this.items = items;
    }
}
