/*
 * Adapts RoomDatabase for generated subclasses by making each protected Room hook final and
 * forwarding it to an abstract method with another name. Room's configuration goes in wrapped as
 * DatabaseConfig, and the real open helper comes back out of SqlOpenHelper. created and opened are
 * for the schema delegate to call while SQLite creates and opens the file, so the registered
 * callbacks run. clearAllTables empties the user tables in a single transaction.
 */
package persistence;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sqlite.SqlOpenHelper;

/** RoomDatabase, with the generated database's methods under the names its _Impl overrides. */
public abstract class Database extends RoomDatabase {
    public abstract TableTracker createTableTracker();

    public abstract SqlOpenHelper createOpenHelper(DatabaseConfig config);

    public abstract List createMigrations(LinkedHashMap specs);

    public abstract Set getMigrationSpecClasses();

    public abstract Map getDaoConverters();

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return createTableTracker();
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room calls this once during initialization. The subclass must return a SqlOpenHelper
        // whose helper field holds the real SupportSQLiteOpenHelper, since it is dereferenced
        // here.
        return createOpenHelper(new DatabaseConfig(config)).helper;
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // Room's spec map is copied into a LinkedHashMap before the subclass sees it.
        return createMigrations(new LinkedHashMap(specs));
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return getMigrationSpecClasses();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        return getDaoConverters();
    }

    /** Called by the schema delegate when its tables are created: runs the callbacks' onCreate. */
    public final void created(SupportSQLiteDatabase db) {
        // mCallbacks is null when the builder added no callback, as for the user database, so an
        // empty list is iterated instead.
        for (RoomDatabase.Callback callback : mCallbacks == null ? java.util.Collections.<RoomDatabase.Callback>emptyList() : mCallbacks) {
            callback.onCreate(db);
        }
    }

    /** Called by the schema delegate when SQLite has opened the database: tracks it, runs the callbacks' onOpen. */
    public final void opened(SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before any onOpen runs, so
        // callbacks already see a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        for (RoomDatabase.Callback callback : mCallbacks == null ? java.util.Collections.<RoomDatabase.Callback>emptyList() : mCallbacks) {
            callback.onOpen(db);
        }
    }

    /** Empties every table of the database in one transaction. */
    @Override
    public final void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // sqlite_master lists every table. SQLite's internal tables, Android's locale table and
        // Room's identity table are left out, so the schema identity check still passes after
        // clearing.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT IN ('android_metadata', 'room_master_table')")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // Names are read first so the cursor closes before any delete. The deletes share one Room
        // transaction: either every table is emptied or, if one fails, none is.
        beginTransaction();
        try {
            for (String table : tables) {
                // Backquotes let table names that are keywords through.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
