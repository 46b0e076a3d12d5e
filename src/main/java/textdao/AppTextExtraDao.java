package textdao;

import android.database.Cursor;

import app.db.dao.MultiInsertAdapter;

import com.quatanix.data.db.appText.AppTextDatabase;

import text.TextVersionEntity;

/** The version of the stored texts (the texts' version table). */
public final class AppTextExtraDao {
    public final AppTextDatabase database;
    public final MultiInsertAdapter insertAdapter;

    public AppTextExtraDao(AppTextDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiInsertAdapter(this, database, 3);
    }

    public final void insert(TextVersionEntity version) {
        insertAdapter.insert(version);
    }

    /** The stored version, or null when none is stored. */
    public final TextVersionEntity get() {
        try (Cursor rows = database.query("SELECT `vid`, `value` FROM `version` LIMIT 1", null)) {
            return rows.moveToNext() ? new TextVersionEntity(rows.getInt(0), rows.getInt(1)) : null;
        }
    }
}
