package e7;

import android.util.Log;

/** Stand-in for the messaging set-up's completion listener: logs the outcome. */
public final class o_2 {
    public final void a(o5.p_2 task) {
        Log.d("FirebaseMessaging", "Messaging set up, token " + task.result);
    }
}
