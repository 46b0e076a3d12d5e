package routing;


import settings.AddressGroup;
import settings.TaskQueue;
import kotlin.jvm.functions.Function1;

/** The servers behind a proxy and the payloads that ask for them. */
public final class ProxyChain {
    public final AddressGroup servers;
    public final TaskQueue payloads;

    public ProxyChain(AddressGroup servers, TaskQueue payloads) {
        this.servers = servers;
        this.payloads = payloads;
    }

    /** Gives every payload once for each server, with [host_port], [host], [port] and [crlf] filled in. */
    public void forEachItem(Function1<Object, Object> action) {
        for (String server : servers.items) {
            int colon = server.lastIndexOf(':');
            for (String payload : payloads.items) {
                action.invoke(payload.replace("[host_port]", server)
                        .replace("[host]", server.substring(0, colon))
                        .replace("[port]", server.substring(colon + 1))
                        .replace("[crlf]", "\r\n"));
            }
        }
    }
}
