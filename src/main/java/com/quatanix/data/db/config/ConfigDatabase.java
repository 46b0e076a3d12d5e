/*
 * Abstract database declaring accessors for a ConfigDao and a DefaultConfigDao, plus a static
 * InstanceHolder and DatabaseCallback; ConfigDatabase_Impl provides the implementations.
 */
package com.quatanix.data.db.config;

import holder.InstanceHolder;

import app.db.dao.DatabaseCallback;

import persistence.Database;

import configdao.ConfigDao;
import configdao.DefaultConfigDao;

public abstract class ConfigDatabase extends Database {
    public static final InstanceHolder companion = new InstanceHolder(11, 0);
    public static final DatabaseCallback callback = new DatabaseCallback(2);

    public abstract ConfigDao getConfigDao();

    public abstract DefaultConfigDao getDefaultConfigDao();
}
