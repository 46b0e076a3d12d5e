/*
 * Abstract database declaring accessors for an AppTextDao and an AppTextExtraDao, with a static
 * InstanceHolder and DatabaseCallback; AppTextDatabase_Impl implements both accessors.
 */
package com.quatanix.data.db.appText;

import holder.InstanceHolder;

import app.db.dao.DatabaseCallback;

import textdao.AppTextDao;
import textdao.AppTextExtraDao;

import persistence.Database;

public abstract class AppTextDatabase extends Database {
    public static final InstanceHolder companion = new InstanceHolder(9, 0);
    public static final DatabaseCallback callback = new DatabaseCallback(1);

    public abstract AppTextDao getAppTextDao();

    public abstract AppTextExtraDao getAppTextExtraDao();
}
