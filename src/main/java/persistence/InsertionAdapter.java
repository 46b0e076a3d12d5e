/*
 * Lets generated insert adapters bind entity fields through SqlStatement. Room calls the protected
 * bind with its own statement, which is wrapped anew for each entity and handed to the abstract
 * bind.
 */
package persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.SqlStatement;

/** Room's EntityInsertionAdapter, binding through SqlStatement. */
public abstract class InsertionAdapter extends EntityInsertionAdapter<Object> {
    public InsertionAdapter(Database database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, Object entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        bind(new SqlStatement(statement), entity);
    }
}
