/*
 * Builds a Room database lazily and caches it per holder, choosing the database class and file by
 * kind. Kinds 7, 9 and 11 pick the app-config, app-text and config databases, each with its own
 * creation callback. Any other kind opens the user database with no callback. get is synchronized,
 * so concurrent callers share a single build.
 */
package holder;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quatanix.data.db.appConfig.AppConfigDatabase;
import com.quatanix.data.db.appText.AppTextDatabase;
import com.quatanix.data.db.config.ConfigDatabase;
import com.quatanix.data.db.user.UserDatabase;

/** Opens one database of its kind (7 app configs, 9 texts, 11 configs, 13 the user) once per application. */
public final class InstanceHolder {
    public final int kind;
    private RoomDatabase instance;
    private Context application;

    public InstanceHolder(int kind, int unused) {
        this.kind = kind;
    }

    public final synchronized RoomDatabase get(Context context) {
        Context app = context.getApplicationContext();
        // Keyed on the application context, so every activity or service of the process gets one
        // instance. A new database is built only when none exists yet or a different application
        // object arrives.
        if (instance == null || application != app) {
            application = app;
            switch (kind) {
                case 7:
                    instance = Room.databaseBuilder(app, AppConfigDatabase.class, "app_config.db").addCallback(AppConfigDatabase.callback).build();
                    break;
                case 9:
                    instance = Room.databaseBuilder(app, AppTextDatabase.class, "app_text.db").addCallback(AppTextDatabase.callback).build();
                    break;
                case 11:
                    instance = Room.databaseBuilder(app, ConfigDatabase.class, "config.db").addCallback(ConfigDatabase.callback).build();
                    break;
                // Kind 13 and any unlisted kind end up here.
                default:
                    instance = Room.databaseBuilder(app, UserDatabase.class, "user.db").build();
                    break;
            }
        }
        return instance;
    }
}
