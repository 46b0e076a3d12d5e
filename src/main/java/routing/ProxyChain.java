package routing;

import l9.l_2;

import settings.AddressGroup;
import settings.TaskQueue;

/** The servers behind a proxy and the payloads that ask for them. */
public final class ProxyChain {
    public final AddressGroup servers;
    public final TaskQueue payloads;

    public ProxyChain(AddressGroup servers, TaskQueue payloads) {
        this.servers = servers;
        this.payloads = payloads;
    }

    /** Gives every payload once for each server, with [host_port], [host], [port] and [crlf] filled in. */
    public void forEachItem(l_2 action) {
        for (String server : servers.items) {
            int colon = server.lastIndexOf(':');
            for (String payload : payloads.items) {
                action.k(payload.replace("[host_port]", server)
                        .replace("[host]", server.substring(0, colon))
                        .replace("[port]", server.substring(colon + 1))
                        .replace("[crlf]", "\r\n"));
            }
        }
    }
}
