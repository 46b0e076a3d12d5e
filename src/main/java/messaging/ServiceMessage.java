package messaging;

import android.content.Context;
import android.content.Intent;

import com.velrifen.service.VpnServiceManager;

/**
 * The messages between the VPN service and the screens, sent as broadcasts inside the package:
 * to the service on "DT_ACTION_SERVICE", to the screens on "DT_ACTION_ACTIVITY" with the state.
 */
public enum ServiceMessage {
    /** A screen asks for the current state; the service answers MSG_STATE_CURRENT. */
    MSG_REGISTER_CLIENT(1, true),
    /** Stops the tunnel; the notification's Stop sends the same key. */
    MSG_STATE_STOP(11, true),
    MSG_STATE_START_SUCCESS(2, false),
    MSG_STATE_STOP_SUCCESS(3, false),
    MSG_STATE_CURRENT(4, false),
    /** A log line, in the "log" extra. */
    MSG_LOG(5, false);

    public final int key;
    private final boolean toService;

    ServiceMessage(int key, boolean toService) {
        this.key = key;
        this.toService = toService;
    }

    public void send(Context context) {
        send(context, null);
    }

    public void send(Context context, String log) {
        Intent intent = new Intent(toService ? "DT_ACTION_SERVICE" : "DT_ACTION_ACTIVITY")
                .setPackage(context.getPackageName())
                .putExtra("key", key);
        if (!toService) intent.putExtra("state", VpnServiceManager.state);
        if (log != null) intent.putExtra("log", log);
        context.sendBroadcast(intent);
    }
}
