/*
 * Concrete AppConfigDatabase that gives the database framework its table tracker, open helper,
 * empty migration lists and DAO map, and lazily builds one AppConfigDao and one LocationHelper per
 * instance. createOpenHelper needs a DatabaseConfig with a non-null context and an
 * OpenHelperFactory. Both DAO getters use the instance lock for their one-time construction.
 */
package com.quatanix.data.db.appConfig;

import android.content.Context;

import util.Checks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.dao.AppConfigDao;
import app.db.dao.LocationHelper;
import app.db.dao.SchemaDelegate;

import persistence.DatabaseConfig;
import persistence.SchemaOpenHelper;
import persistence.TableTracker;

import factory.OpenHelperFactory;

import migration.SchemaMigration;

import sqlite.SqlOpenHelper;
import sqlite.SqlOpenHelperConfig;

public final class AppConfigDatabase_Impl extends AppConfigDatabase {
    public static final int DEFAULT_VALUE;
    /**
     * Volatile, so a DAO published inside the synchronized block is seen fully built by threads
     * that take the lock-free fast path in the getters.
     */
    public volatile AppConfigDao _appConfigDao;
    public volatile LocationHelper _appConfigExtraDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final TableTracker createTableTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Tracks the tables "app_config" and "version"; both maps passed in are empty.
        TableTracker tableTracker = new TableTracker(this, hashMap, hashMap2, "app_config", "version");
        return tableTracker;
    }

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfig config) {
        // The open helper is wired to a SchemaDelegate bound to this database and to two fixed
        // identifier strings, which are passed through unchanged.
        SchemaOpenHelper openHelper = new SchemaOpenHelper(config, new SchemaDelegate(this, 2, 0), "a69fd4009e635daaa28d25b6e91edb47", "a394d267d7b188d98c173cb27da9c801");
        Context context = config.context;
        Checks.checkNotNull("context", context);
        SqlOpenHelperConfig helperConfig = new SqlOpenHelperConfig(context, config.databaseName, openHelper);
        // A helperFactory of any type other than OpenHelperFactory makes this cast throw
        // ClassCastException.
        return ((OpenHelperFactory) config.helperFactory).create(helperConfig);
    }

    @Override
    public final List createMigrations(LinkedHashMap linkedHashMap) {
        // No migrations are defined. Arrays.asList gives a fixed-size empty list, and the map
        // argument is ignored.
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override
    public final Set getMigrationSpecClasses() {
        return new HashSet();
    }

    @Override
    public final Map getDaoConverters() {
        HashMap hashMap = new HashMap();
        // Each DAO class is listed with an empty converter list.
        hashMap.put(AppConfigDao.class, Collections.emptyList());
        hashMap.put(LocationHelper.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AppConfigDao getAppConfigDao() {
        AppConfigDao appConfigDao;
        if (this._appConfigDao != null) {
            return this._appConfigDao;
        }
        synchronized (this) {
            try {
                // Rechecked under the lock so that two threads that both saw null on the fast path
                // still create only one AppConfigDao. The catch rethrows unchanged, so if
                // construction fails the field stays null and the next call tries again.
                if (this._appConfigDao == null) {
                    this._appConfigDao = new AppConfigDao(this);
                }
                appConfigDao = this._appConfigDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return appConfigDao;
    }

    @Override
    public final LocationHelper getAppConfigExtraDao() {
        LocationHelper locationHelper;
        if (this._appConfigExtraDao != null) {
            return this._appConfigExtraDao;
        }
        synchronized (this) {
            try {
                if (this._appConfigExtraDao == null) {
                    this._appConfigExtraDao = new LocationHelper(this);
                }
                locationHelper = this._appConfigExtraDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return locationHelper;
    }
}
