package userdao;

import android.database.Cursor;

import app.db.dao.MultiInsertAdapter;

import com.quatanix.data.db.user.UserDatabase;

import user.UserEntity;

/** The stored user (user table): stored by uid, replacing, and read. */
public final class UserDao {
    public final UserDatabase database;
    public final MultiInsertAdapter insertAdapter;

    public UserDao(UserDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiInsertAdapter(this, database, 5);
    }

    public final void insert(UserEntity user) {
        insertAdapter.insert(user);
    }

    /** The first stored user, or null when none is stored. */
    public final UserEntity get() {
        try (Cursor rows = database.query("SELECT `uid`, `username`, `password`, `uuid` FROM `user` ORDER BY `uid` LIMIT 1", null)) {
            return rows.moveToNext() ? new UserEntity(rows.getInt(0), rows.getString(1), rows.getString(2), rows.getString(3)) : null;
        }
    }
}
