package screens;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quatanix.presenter.MainActivity;

import events.Event;

/**
 * The main screen's activity results: kind 0 the VPN consent (granted starts the tunnel, refused
 * tells the user), kind 1 the notification permission, which needs nothing more.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityResultHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind != 0) {
            return;
        }
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            activity.getQuatanixViewModel().startVpn();
        } else {
            activity.getQuatanixViewModel().permissionDeniedEvent.setValue(new Event(null));
        }
    }
}
