/*
 * Raw SQL over ConfigDatabase's config table: writes go through the open helper's writable
 * database, reads through query, one row per category id.
 */
package configdao;

import android.database.Cursor;

import com.quatanix.data.db.config.ConfigDatabase;

import java.util.ArrayList;
import java.util.List;

/** The configs (config table): each row a category of VPN profiles as JSON, by its id. */
public final class ConfigDao {
    public final ConfigDatabase database;

    public ConfigDao(ConfigDatabase database) {
        this.database = database;
    }

    /**
     * INSERT OR REPLACE overwrites the row with the same id, so saving a category twice keeps one
     * row.
     */
    public final void insert(int id, String content) {
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `config` (`id`,`content`) VALUES (?,?)", new Object[]{id, content});
    }

    public final List<String> getAll() {
        List<String> contents = new ArrayList<>();
        // Rows come back by ascending id; try-with-resources closes the cursor even when reading
        // fails.
        try (Cursor rows = database.query("SELECT `content` FROM `config` ORDER BY `id`", null)) {
            while (rows.moveToNext()) {
                contents.add(rows.getString(0));
            }
        }
        return contents;
    }

    public final void deleteAll() {
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `config`");
    }
}
