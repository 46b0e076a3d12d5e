/*
 * Keeps Room's DatabaseConfiguration together with its context and file name taken out of it. It
 * also wraps the SQLite open-helper factory in OpenHelperFactory at construction, so Database
 * subclasses can build their open helper from one object.
 */
package persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

import factory.OpenHelperFactory;

/** Room's DatabaseConfiguration: the context, the file name and the open helper factory. */
public final class DatabaseConfig {
    public final DatabaseConfiguration configuration;
    public final Context context;
    public final String databaseName;
    public final Object helperFactory;

    public DatabaseConfig(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.context = configuration.context;
        this.databaseName = configuration.name;
        this.helperFactory = new OpenHelperFactory(configuration.sqliteOpenHelperFactory);
    }
}
