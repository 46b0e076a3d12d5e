/*
 * Each bind forwards its index and value to the wrapped statement unchanged, so positions follow
 * the SQL's placeholders.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A compiled SQLite statement's bindings (SupportSQLiteStatement); indexes start at 1. */
public final class SqlStatement {
    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public final void bindNull(int index) {
        statement.bindNull(index);
    }

    public final void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public final void bindString(int index, String value) {
        statement.bindString(index, value);
    }
}
