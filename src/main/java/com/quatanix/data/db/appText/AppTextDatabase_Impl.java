/*
 * Concrete AppTextDatabase that supplies the framework hooks: a tracker over "text" and "version",
 * an open helper, no migrations and a DAO map. It creates each of its two DAOs at most once per
 * instance. createOpenHelper requires a non-null context and an OpenHelperFactory in the config.
 * Lazy construction of both DAOs synchronizes on the database instance itself.
 */
package com.quatanix.data.db.appText;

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

import textdao.AppTextDao;
import textdao.AppTextExtraDao;

import persistence.DatabaseConfig;
import persistence.SchemaOpenHelper;
import persistence.TableTracker;

import factory.OpenHelperFactory;

import migration.SchemaMigration;

public final class AppTextDatabase_Impl extends AppTextDatabase {
    public static final int DEFAULT_VALUE;
    /**
     * Volatile, so the lock-free null check in the getters sees a DAO only after it has been fully
     * constructed under the lock.
     */
    public volatile AppTextDao _appTextDao;
    public volatile AppTextExtraDao _appTextExtraDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final TableTracker createTableTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Two empty maps are passed, and the tracked table names are "text" and "version".
        TableTracker tableTracker = new TableTracker(this, hashMap, hashMap2, "text", "version");
        return tableTracker;
    }

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfig config) {
        // The SchemaDelegate is bound to this database, and the two fixed identifier strings go to
        // the helper unchanged.
        SchemaOpenHelper openHelper = new SchemaOpenHelper(config, new SchemaDelegate(this, 2, 1), "73e70ddb2591c6aa7f69148d7fccc669", "0f350497466f5488cca647745519eae2");
        Context context = config.context;
        Checks.checkNotNull("context", context);
        SqlOpenHelperConfig helperConfig = new SqlOpenHelperConfig(context, config.databaseName, openHelper);
        // Throws ClassCastException if the configured helperFactory is not an OpenHelperFactory.
        return ((OpenHelperFactory) config.helperFactory).create(helperConfig);
    }

    @Override
    public final List createMigrations(LinkedHashMap linkedHashMap) {
        // Fixed-size empty list: this database declares no migrations and ignores the map it is
        // given.
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override
    public final Set getMigrationSpecClasses() {
        return new HashSet();
    }

    @Override
    public final Map getDaoConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AppTextDao.class, Collections.emptyList());
        // Both DAO classes map to empty converter lists.
        hashMap.put(AppTextExtraDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final AppTextDao getAppTextDao() {
        AppTextDao appTextDao;
        if (this._appTextDao != null) {
            return this._appTextDao;
        }
        synchronized (this) {
            try {
                // The second null check, inside the lock, keeps racing callers from building two
                // AppTextDao objects. Because the catch only rethrows, a failing constructor
                // leaves the field null for a later retry.
                if (this._appTextDao == null) {
                    this._appTextDao = new AppTextDao(this);
                }
                appTextDao = this._appTextDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return appTextDao;
    }

    @Override
    public final AppTextExtraDao getAppTextExtraDao() {
        AppTextExtraDao appTextExtraDao;
        if (this._appTextExtraDao != null) {
            return this._appTextExtraDao;
        }
        synchronized (this) {
            try {
                // Same double-checked pattern as getAppTextDao, sharing the same lock on this.
                if (this._appTextExtraDao == null) {
                    this._appTextExtraDao = new AppTextExtraDao(this);
                }
                appTextExtraDao = this._appTextExtraDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return appTextExtraDao;
    }
}
