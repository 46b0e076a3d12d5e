package e7;

import java.util.UUID;

/** Stand-in for FCM's token refresh: makes a new local token, stores it, completes the task with it. */
public final class n_2 implements Runnable {
    public final com.google.firebase.messaging.FirebaseMessaging messaging;
    public final o5.j_2 completion;

    public n_2(com.google.firebase.messaging.FirebaseMessaging messaging, o5.j_2 completion) {
        this.messaging = messaging;
        this.completion = completion;
    }

    @Override
    public void run() {
        String token = UUID.randomUUID().toString();
        messaging.store().edit().putString("token", token).apply();
        completion.b(token);
    }
}
