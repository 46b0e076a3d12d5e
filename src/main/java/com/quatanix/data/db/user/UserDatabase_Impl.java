/*
 * Concrete UserDatabase that tracks the single table "user", opens through a SchemaDelegate-based
 * helper, declares no migrations, and lazily creates one UserDao per instance under the instance
 * lock. createOpenHelper requires a non-null context and an OpenHelperFactory in the config.
 */
package com.quatanix.data.db.user;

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

import userdao.UserDao;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Volatile, so the getter's unlocked read sees the UserDao only once it is fully constructed.
     */
    public volatile UserDao _userDao;

    @Override
    public final TableTracker createTableTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        TableTracker tableTracker = new TableTracker(this, hashMap, hashMap2, "user");
        return tableTracker;
    }

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfig config) {
        // The delegate is bound to this database, and two fixed identifier strings are passed to
        // the helper unchanged.
        SchemaOpenHelper openHelper = new SchemaOpenHelper(config, new SchemaDelegate(this, 1, 3), "1b49878bb9bb4fe06529bdc688b3da5f", "e2e7576879c4be17b5b6f66209a47d01");
        Context context = config.context;
        Checks.checkNotNull("context", context);
        SqlOpenHelperConfig helperConfig = new SqlOpenHelperConfig(context, config.databaseName, openHelper);
        // If the config's helperFactory is not an OpenHelperFactory, this cast throws
        // ClassCastException.
        return ((OpenHelperFactory) config.helperFactory).create(helperConfig);
    }

    @Override
    public final List createMigrations(LinkedHashMap linkedHashMap) {
        // No migrations: an empty fixed-size list, and the argument is ignored.
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override
    public final Set getMigrationSpecClasses() {
        return new HashSet();
    }

    @Override
    public final Map getDaoConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final UserDao getUserDao() {
        UserDao userDao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            try {
                // Checked again under the lock so racing first calls create one UserDao. On a
                // constructor exception the field stays null and the next call retries.
                if (this._userDao == null) {
                    this._userDao = new UserDao(this);
                }
                userDao = this._userDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return userDao;
    }
}
