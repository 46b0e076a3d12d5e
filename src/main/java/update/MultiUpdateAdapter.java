/*
 * Writes a changed version row back through Room, updating the row whose vid matches the entity's.
 */
package update;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.config.VersionEntity;

import persistence.Database;

/** Room's update adapter for the version table (kind 1). */
public final class MultiUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object source;
    public final int kind;

    public MultiUpdateAdapter(Object source, Database database, int kind) {
        super(database);
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "UPDATE OR ABORT `version` SET `vid` = ?,`value` = ? WHERE `vid` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a VersionEntity; any other type fails this cast.
        VersionEntity version = (VersionEntity) entity;
        statement.bindLong(1, version.vid);
        statement.bindLong(2, version.value);
        // The vid is bound both as the new value and as the key, so it never changes: vid 3 with
        // value 7 runs SET vid=3, value=7 WHERE vid=3.
        statement.bindLong(3, version.vid);
    }
}
