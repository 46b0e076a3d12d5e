package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The SQLite open helper a database runs on (SupportSQLiteOpenHelper). */
public final class SqlOpenHelper {
    public final SupportSQLiteOpenHelper helper;

    public SqlOpenHelper(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }
}
