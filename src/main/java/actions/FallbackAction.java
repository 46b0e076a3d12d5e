package actions;

import app.dialogs.LoadingDialogFragment;
import app.proxy.connect.HandlerOutput;
import app.proxy.connect.ProxyConnector;

import java.util.concurrent.atomic.AtomicBoolean;


import androidx.core.text.HtmlCompat;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * A lambda of several kinds; kind 2 gets the loading state and shows the loading dialog with its
 * text, or closes it when the state ends unless it is to stay open; kind 5 gets a payload and
 * submits a plain attempt (no TLS) on its host.
 */
public final class FallbackAction extends Lambda<Object> implements Function1<Object, Object> {
    public final Object first;
    public final int kind;
    public final Object second;

    public FallbackAction(Object first, int kind, Object second) {
        super(1);
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 2: {
                LoadingDialogFragment fragment = (LoadingDialogFragment) second;
                if (argument != null) {
                    fragment.dialog.setTitle(HtmlCompat.fromHtml((String) argument, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    fragment.dialog.show();
                } else if (!((AtomicBoolean) first).get()) {
                    fragment.dialog.dismiss();
                }
                break;
            }
            case 5: {
                ProxyConnector owner = (ProxyConnector) first;
                String host = (String) second;
                String payload = (String) argument;
                owner.executorService.submit(() -> {
                    try {
                        HandlerOutput result = ProxyConnector.sendPayload(owner, ProxyConnector.openProtectedSocket(owner, host, owner.port), payload);
                        if (!owner.completed.L(result)) result.socket.close();
                    } catch (Exception e) {
                        ProxyConnector.onAttemptFinished(owner);
                    }
                });
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
