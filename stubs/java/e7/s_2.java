package e7;

import android.content.Context;

/** Stand-in for FCM's proxy-notification setting: stores the flag, then completes the task. */
public final class s_2 implements Runnable {
    public final Context context;
    public final boolean enabled;
    public final o5.j_2 completion;

    public s_2(Context context, boolean enabled, o5.j_2 completion) {
        this.context = context;
        this.enabled = enabled;
        this.completion = completion;
    }

    @Override
    public void run() {
        // Unlike FCM, this sets no notification delegate; it only stores the flag.
        context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("proxy_notification_initialized", enabled).apply();
        completion.b(null);
    }
}
