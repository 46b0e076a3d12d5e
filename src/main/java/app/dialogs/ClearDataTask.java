/*
 * Runs as a coroutine body. It first takes the application from the fragment's activity on the
 * calling thread. Then, on the IO dispatcher, it clears the cleanup, config, key and log
 * repositories and the given preferences. Finally it posts a new event to the app's reload stream
 * so observers restart with empty data.
 */
package app.dialogs;

import android.content.SharedPreferences;

import cleanup.CleanupRepository;

import config.ConfigRepository;

import core.AppController;

import events.Event;

import keys.KeyRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import logs.LogRepository;

/** Clears the stored data (backend cache, configs, user, logs, preferences), then reloads the app. */
public final class ClearDataTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SharedPreferences preferences;
    public final CleanupRepository cleanup;
    public final ConfigRepository configs;
    public final LogRepository logs;
    public final KeyRepository keys;
    public final ClearDataFragment fragment;

    public ClearDataTask(SharedPreferences preferences, CleanupRepository cleanup, ConfigRepository configs,
                         LogRepository logs, KeyRepository keys, ClearDataFragment fragment, Continuation<?> continuation) {
        this.preferences = preferences;
        this.cleanup = cleanup;
        this.configs = configs;
        this.logs = logs;
        this.keys = keys;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Read before switching threads because L() requires an attached activity and throws once
        // the fragment is detached.
        AppController app = (AppController) fragment.L().getApplication();
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (io, next) -> {
            cleanup.clear();
            configs.clear();
            keys.clear();
            logs.clear();
            // A null preferences object just skips this step. apply() writes to disk
            // asynchronously.
            if (preferences != null) {
                preferences.edit().clear().apply();
            }
            // postValue is used, not setValue, because this runs on an IO thread where setValue
            // would throw.
            app.reloadEvents.postValue(new Event(null));
            return Unit.INSTANCE;
        }, continuation);
    }
}
