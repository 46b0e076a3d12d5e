/*
 * Concrete ConfigDatabase that tracks three tables ("config", "default_config" and "version"),
 * builds its open helper from the given config, declares no migrations, and lazily creates one
 * ConfigDao and one DefaultConfigDao per instance. The config passed to createOpenHelper must
 * carry a non-null context and an OpenHelperFactory. Both getters lock on the database instance
 * when they first create their DAO.
 */
package com.quatanix.data.db.config;

import sqlite.SqlOpenHelper;
import sqlite.SqlOpenHelperConfig;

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

import app.db.dao.SchemaDelegate;

import persistence.DatabaseConfig;
import persistence.SchemaOpenHelper;
import persistence.TableTracker;

import factory.OpenHelperFactory;

import migration.SchemaMigration;

import configdao.ConfigDao;
import configdao.DefaultConfigDao;

public final class ConfigDatabase_Impl extends ConfigDatabase {
    public static final int DEFAULT_VALUE;
    /**
     * Volatile, so the unlocked fast path in each getter never sees a DAO that is only partly
     * built.
     */
    public volatile ConfigDao _configDao;
    public volatile DefaultConfigDao _defaultConfigDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final TableTracker createTableTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Unlike the other databases, this tracker covers three tables, and both of its maps start
        // empty.
        TableTracker tableTracker = new TableTracker(this, hashMap, hashMap2, "config", "default_config", "version");
        return tableTracker;
    }

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfig config) {
        // The delegate is bound to this database, and the two fixed identifier strings are handed
        // to the helper as they are.
        SchemaOpenHelper openHelper = new SchemaOpenHelper(config, new SchemaDelegate(this, 2, 2), "4795efcb5fcce7fac223bfa2fef9d173", "dd50c776ed540ab3032385d9561a3d86");
        Context context = config.context;
        Checks.checkNotNull("context", context);
        SqlOpenHelperConfig helperConfig = new SqlOpenHelperConfig(context, config.databaseName, openHelper);
        // The cast throws ClassCastException when helperFactory is some other type.
        return ((OpenHelperFactory) config.helperFactory).create(helperConfig);
    }

    @Override
    public final List createMigrations(LinkedHashMap linkedHashMap) {
        // Returns a fixed-size empty list, so no migration runs, whatever map is passed in.
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override
    public final Set getMigrationSpecClasses() {
        return new HashSet();
    }

    @Override
    public final Map getDaoConverters() {
        HashMap hashMap = new HashMap();
        // Both DAOs are registered with no converters.
        hashMap.put(ConfigDao.class, Collections.emptyList());
        hashMap.put(DefaultConfigDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ConfigDao getConfigDao() {
        ConfigDao configDao;
        if (this._configDao != null) {
            return this._configDao;
        }
        synchronized (this) {
            try {
                // Rechecking inside the lock means concurrent first calls yield a single
                // ConfigDao. A constructor exception propagates unchanged and leaves the field
                // null.
                if (this._configDao == null) {
                    this._configDao = new ConfigDao(this);
                }
                configDao = this._configDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return configDao;
    }

    @Override
    public final DefaultConfigDao getDefaultConfigDao() {
        DefaultConfigDao defaultConfigDao;
        if (this._defaultConfigDao != null) {
            return this._defaultConfigDao;
        }
        synchronized (this) {
            try {
                // Uses the same lock and double check as getConfigDao.
                if (this._defaultConfigDao == null) {
                    this._defaultConfigDao = new DefaultConfigDao(this);
                }
                defaultConfigDao = this._defaultConfigDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return defaultConfigDao;
    }
}
