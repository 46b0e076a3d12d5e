package callbacks;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import app.proxy.connect.ConnectTask;
import app.proxy.connect.ProxyConnector;



import model.AppSettings;

import sockets.SocketFactory;

import com.quatanix.presenter.WebViewActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * A lambda of several kinds; kind 1 gets the settings and gives the page screen's toolbar the app's
 * theme colour; kind 3 gets an SNI and submits a TLS attempt, with no payload, on its host.
 */
public final class ChainAction extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ChainAction(int kind, Object first, Object second, Object third) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 1: {
                Object theme = argument == null ? null : ((AppSettings) argument).get("APP_THEME").value;
                WebViewActivity activity = (WebViewActivity) first;
                if (theme != null && activity.binding != null) {
                    ((Toolbar) activity.binding.header).setBackgroundColor(Color.parseColor((String) theme));
                }
                break;
            }
            case 3: {
                ProxyConnector owner = (ProxyConnector) first;
                owner.executorService.submit(new ConnectTask((SocketFactory) second, owner, (String) third, (String) argument, ""));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
