/*
 * Stores app configs through a multi-insert adapter inside one transaction, and reads them back by
 * turning each cursor row into an AppConfigEntity. Both reads share one row mapper, which closes
 * its cursor when done. A lookup by name gives the first matching row, or null when nothing
 * matches.
 */
package app.db.dao;

import android.database.Cursor;

import app.config.AppConfigEntity;

import com.quatanix.data.db.appConfig.AppConfigDatabase;

import configstore.ConfigLookup;

import java.util.ArrayList;
import java.util.List;

/** The app configs (app_config table): stored by id, read all or by name. */
public final class AppConfigDao implements ConfigLookup {
    public final AppConfigDatabase database;
    public final MultiInsertAdapter insertAdapter;

    public AppConfigDao(AppConfigDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiInsertAdapter(this, database, 0);
    }

    public final void insertAll(List<AppConfigEntity> configs) {
        // Because the insert runs in a Room transaction, an exception partway through rolls back
        // the whole batch instead of leaving some configs stored.
        database.runInTransaction(() -> insertAdapter.insert(configs));
    }

    public final List<AppConfigEntity> getAll() {
        return read(database.query("SELECT * FROM `app_config` ORDER BY `id`", null));
    }

    @Override
    public final AppConfigEntity findByName(String name) {
        // With duplicate names, LIMIT 1 returns one row in whatever order SQLite picks. With no
        // match the list is empty, so the method returns null.
        List<AppConfigEntity> found = read(database.query("SELECT * FROM `app_config` WHERE `name` = ? LIMIT 1", new Object[]{name}));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<AppConfigEntity> read(Cursor cursor) {
        List<AppConfigEntity> configs = new ArrayList<>();
        try (Cursor rows = cursor) {
            while (rows.moveToNext()) {
                // Columns are found by name, so a renamed or missing column throws instead of
                // reading the wrong field.
                configs.add(new AppConfigEntity(rows.getInt(rows.getColumnIndexOrThrow("id")),
                        rows.getString(rows.getColumnIndexOrThrow("name")), rows.getString(rows.getColumnIndexOrThrow("content"))));
            }
        }
        return configs;
    }
}
