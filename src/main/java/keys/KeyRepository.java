package keys;

import com.quatanix.data.db.user.UserDatabase;

import user.UserEntity;

/** The user's credentials (user database). */
public final class KeyRepository {
    public final UserDatabase database;

    public KeyRepository(UserDatabase database) {
        this.database = database;
    }

    /** The stored user, or an empty one when none is stored. */
    public final UserEntity getCredentials() {
        UserEntity user = database.getUserDao().get();
        return user != null ? user : new UserEntity(1, "", "", "");
    }

    public final void save(UserEntity user) {
        database.getUserDao().insert(user);
    }

    public final void clear() {
        database.clearAllTables();
    }
}
