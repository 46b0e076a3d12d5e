/*
 * Reads the optional "state" and "log" extras of each broadcast and pushes them into the view
 * model. The state becomes the current VPN status. The log line is wrapped in an Event so that
 * observers consume it once.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.Event;

import viewmodels.DtunnelViewModel;

/** Takes the tunnel's state and log lines that the service broadcasts to the screens. */
public final class ActivityActionReceiver extends BroadcastReceiver {
    public final DtunnelViewModel viewModel;

    public ActivityActionReceiver(DtunnelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra may be absent: state is only attached for screen-bound messages and log
        // only when a line is given. A missing extra leaves its field untouched.
        String state = intent.getStringExtra("state");
        if (state != null) {
            viewModel.vpnStatus.setValue(state);
        }
        String line = intent.getStringExtra("log");
        if (line != null) {
            viewModel.logEvent.setValue(new Event(line));
        }
    }
}
