package app.db.dao;

import androidx.room.RoomDatabase;

/** The Room callback each database is built with (kind: 0 app configs, 1 texts, 2 configs); it adds nothing on create or open. */
public final class DatabaseCallback extends RoomDatabase.Callback {
    public final int kind;

    public DatabaseCallback(int kind) {
        this.kind = kind;
    }
}
