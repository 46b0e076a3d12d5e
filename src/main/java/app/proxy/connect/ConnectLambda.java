package app.proxy.connect;

import java.util.concurrent.ExecutorService;

import callbacks.ChainAction;

import actions.FallbackAction;



import routing.ProxyChain;

import settings.TaskQueue;

import sockets.SocketFactory;

import t5.a_2;
import t5.m_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Expands connection attempts: mode 2 receives a host and walks the payloads,
 * mode 1 receives a payload and walks the SNIs, mode 0 receives an SNI and submits a {@link ConnectTask}.
 */
public final class ConnectLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;
    public final ProxyConnector owner;
    public final Object value;
    public final Object target;
    public final SocketFactory factory;

    public ConnectLambda(ProxyConnector owner, ProxyChain chain, TaskQueue sniList, SocketFactory factory) {
        super(1);
        this.mode = 2;
        this.owner = owner;
        value = chain;
        target = sniList;
        this.factory = factory;
    }

    public ConnectLambda(ProxyConnector owner, SocketFactory factory, String host, String payload) {
        super(1);
        this.mode = 0;
        this.owner = owner;
        this.factory = factory;
        value = host;
        target = payload;
    }

    public ConnectLambda(ProxyConnector owner, SocketFactory factory, TaskQueue sniList, String host) {
        super(1);
        this.mode = 1;
        target = sniList;
        this.owner = owner;
        this.factory = factory;
        value = host;
    }

    /**
     * Mode 0 submits one task per SNI, mode 1 fans a payload out over every SNI, and any other
     * mode fans a host out over the chain or the SNI list.
     */
    public final void handleInput(String input) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(input, "sni");
                ExecutorService executorService = owner.executorService;
                if (executorService == null) Intrinsics.throwUninitializedPropertyAccessException("executorService");
                executorService.submit(new ConnectTask(factory, owner, (String) value, input, (String) target));
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(input, "payload");
                TaskQueue sniList = (TaskQueue) target;
                sniList.forEachItem(new ConnectLambda(owner, factory, (String) value, input));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(input, "host");

                m_2 completed = owner.completed;
                if (completed == null) Intrinsics.throwUninitializedPropertyAccessException("completed");
                // Stops expanding once a result is already in or the worker thread was
                // interrupted, so no new attempts start after success or cancellation.
                if (completed.isDone()) return;

                completed = owner.completed;
                if (completed == null) Intrinsics.throwUninitializedPropertyAccessException("completed");
                if (completed.w instanceof a_2) return;

                if (Thread.currentThread().isInterrupted()) return;

                ProxyChain chain = (ProxyChain) value;
                boolean hasDispatcher = target != null;

                // With neither a chain nor an SNI list, nothing is expanded for this host.
                if (chain != null && hasDispatcher) {
                    chain.forEachItem(new ConnectLambda(owner, factory, (TaskQueue) target, input));
                } else if (chain != null && !hasDispatcher) {
                    chain.forEachItem(new FallbackAction(owner, 5, input));
                } else if (chain == null && hasDispatcher) {
                    ((TaskQueue) target).forEachItem(new ChainAction(3, owner, factory, input));
                }
                break;
            }
        }
    }

    @Override
    public final Object invoke(Object input) {
        handleInput((String) input);
        return Unit.INSTANCE;
    }
}
