/*
 * Reads and writes the text table through the database, with TextRepository wrapping the delete
 * and insert in one transaction.
 */
package textdao;

import android.database.Cursor;

import app.db.dao.MultiInsertAdapter;

import com.quatanix.data.db.appText.AppTextDatabase;

import java.util.ArrayList;
import java.util.List;

import text.TextEntity;

/** The texts (text table): stored, a duplicate id aborting, and read all. */
public final class AppTextDao {
    public final AppTextDatabase database;
    public final MultiInsertAdapter insertAdapter;

    public AppTextDao(AppTextDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiInsertAdapter(this, database, 2);
    }

    public final void insertAll(List<TextEntity> texts) {
        // Running the insert in a transaction means a failing row leaves none of the list stored.
        database.runInTransaction(() -> insertAdapter.insert(texts));
    }

    public final List<TextEntity> getAll() {
        List<TextEntity> texts = new ArrayList<>();
        // The cursor is closed when the loop ends, even if a read throws.
        try (Cursor rows = database.query("SELECT * FROM `text` ORDER BY `id`", null)) {
            while (rows.moveToNext()) {
                // Columns are read by position, so this relies on the table's column order being
                // id, then label, then value.
                texts.add(new TextEntity(rows.getInt(0), rows.getString(1), rows.getString(2)));
            }
        }
        // An empty table gives an empty list, never null.
        return texts;
    }

    public final void deleteAll() {
        // Every row goes, and nothing here opens a transaction.
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `text`");
    }
}
