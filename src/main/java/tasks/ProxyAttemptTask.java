/*
 * On run, each proxy host in the connector's list, in order, goes to one ConnectLambda built from
 * the connector, chain, SNI list and factory.
 */
package tasks;

import app.proxy.connect.ConnectLambda;
import app.proxy.connect.ProxyConnector;

import routing.ProxyChain;

import settings.TaskQueue;

import sockets.SocketFactory;

/** Starts a race: every proxy of the connector is expanded into its attempts. */
public final class ProxyAttemptTask implements Runnable {
    private final ProxyConnector connector;
    private final ConnectLambda expand;

    public ProxyAttemptTask(ProxyConnector connector, ProxyChain chain, TaskQueue sniList, SocketFactory factory, int attempt) {
        this.connector = connector;
        expand = new ConnectLambda(connector, chain, sniList, factory);
    }

    @Override
    public void run() {
        // An empty proxy list makes run return without any attempt.
        for (String proxy : connector.config.items) expand.invoke(proxy);
    }
}
