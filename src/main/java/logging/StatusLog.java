package logging;

import android.content.Context;

import com.velrifen.service.VpnServiceManager;

import messaging.ServiceMessage;

/** The tunnel's log: each line goes to the screens while the VPN service runs. */
public final class StatusLog implements Logger2 {
    @Override
    public void log(String key, String... args) {
        Context context = VpnServiceManager.serviceRef == null ? null : (Context) VpnServiceManager.serviceRef.get();
        if (context == null) return;
        StringBuilder line = new StringBuilder(key);
        if (args != null) {
            for (String arg : args) line.append(' ').append(arg);
        }
        ServiceMessage.MSG_LOG.send(context, line.toString());
    }
}
