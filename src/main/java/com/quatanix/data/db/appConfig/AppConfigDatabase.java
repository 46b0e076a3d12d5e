/*
 * Abstract database declaring accessors for an AppConfigDao and a LocationHelper and holding a
 * static InstanceHolder and DatabaseCallback; AppConfigDatabase_Impl implements the accessors.
 */
package com.quatanix.data.db.appConfig;

import app.db.dao.AppConfigDao;
import app.db.dao.DatabaseCallback;
import app.db.dao.LocationHelper;

import holder.InstanceHolder;

import persistence.Database;

public abstract class AppConfigDatabase extends Database {
    public static final InstanceHolder companion = new InstanceHolder(7, 0);
    public static final DatabaseCallback callback = new DatabaseCallback(0);

    public abstract AppConfigDao getAppConfigDao();

    public abstract LocationHelper getAppConfigExtraDao();
}
