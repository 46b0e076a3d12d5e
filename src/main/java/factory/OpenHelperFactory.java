/*
 * Wraps a SupportSQLiteOpenHelper.Factory and turns each config into a new SqlOpenHelper around
 * the helper that the factory creates from the config's configuration.
 */
package factory;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import sqlite.SqlOpenHelper;
import sqlite.SqlOpenHelperConfig;

/** SupportSQLiteOpenHelper.Factory, as Room's configuration gives it (the framework's SQLite). */
public final class OpenHelperFactory {
    public final SupportSQLiteOpenHelper.Factory factory;

    public OpenHelperFactory(SupportSQLiteOpenHelper.Factory factory) {
        this.factory = factory;
    }

    public final SqlOpenHelper create(SqlOpenHelperConfig config) {
        // Each call creates a new helper; nothing is cached between calls.
        return new SqlOpenHelper(factory.create(config.configuration));
    }
}
