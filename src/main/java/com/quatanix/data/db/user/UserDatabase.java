/*
 * Abstract database whose one accessor returns a UserDao.
 */
package com.quatanix.data.db.user;

import persistence.Database;

import userdao.UserDao;

public abstract class UserDatabase extends Database {
    public abstract UserDao getUserDao();
}
