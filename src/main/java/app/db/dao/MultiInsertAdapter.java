/*
 * Supplies insert SQL and parameter binding for six entity kinds in one InsertionAdapter subclass:
 * createQuery and bind switch on the same final kind, so the statement text and the entity cast
 * match for a given instance. Kinds 1, 3 and 4 share the version-table statement but cast to
 * different entity classes, and any kind outside 0 to 4 falls through to the user table.
 */
package app.db.dao;

import sqlite.SqlStatement;

import persistence.Database;
import persistence.InsertionAdapter;

import app.config.AppConfigEntity;
import app.config.VersionEntity;
import text.TextEntity;
import text.TextVersionEntity;
import account.UserVersionEntity;
import user.UserEntity;

// One adapter class serving several tables; kind selects the statement and entity type.
public final class MultiInsertAdapter extends InsertionAdapter {
    public final int kind;
    public final Object source;

    public MultiInsertAdapter(Object source, Database database, int kind) {
        super(database);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // OR REPLACE makes a row with an existing key overwrite the old one instead of
                // failing.
                return "INSERT OR REPLACE INTO `app_config` (`id`,`name`,`content`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `version` (`vid`,`value`) VALUES (?,?)";
            case 2:
                // nullif turns an id of 0 into NULL, so SQLite assigns the id when the column is
                // an integer primary key; OR ABORT makes a key clash fail instead of replacing the
                // row.
                return "INSERT OR ABORT INTO `text` (`id`,`label`,`value`) VALUES (nullif(?, 0),?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `version` (`vid`,`value`) VALUES (?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `version` (`vid`,`value`) VALUES (?,?)";
            default:
                // Reached by any kind other than 0 to 4, including negative values.
                return "INSERT OR REPLACE INTO `user` (`uid`,`username`,`password`,`uuid`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        // Placeholders are 1-based and follow the column order in createQuery; an entity of the
        // wrong class for this kind throws ClassCastException.
        switch (kind) {
            case 0:
                AppConfigEntity appConfig = (AppConfigEntity) entity;
                statement.bindLong(1, appConfig.id);
                String name = appConfig.name;
                // Nullable strings go through bindNull; for example id 3, name "theme", content
                // null binds 3, "theme" and NULL.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String content = appConfig.content;
                if (content == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, content);
                }
                return;
            case 1:
                VersionEntity versionEntity = (VersionEntity) entity;
                // Numeric fields are bound directly with bindLong and never take a null branch.
                statement.bindLong(1, versionEntity.vid);
                statement.bindLong(2, versionEntity.value);
                return;
            case 2:
                TextEntity textEntity = (TextEntity) entity;
                // An id of 0 here is what nullif in the query turns into NULL.
                statement.bindLong(1, textEntity.id);
                String label = textEntity.label;
                if (label == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, label);
                }
                String value = textEntity.value;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }
                return;
            case 3:
                TextVersionEntity textVersionEntity = (TextVersionEntity) entity;
                statement.bindLong(1, textVersionEntity.vid);
                statement.bindLong(2, textVersionEntity.value);
                return;
            case 4:
                UserVersionEntity userVersionEntity = (UserVersionEntity) entity;
                statement.bindLong(1, userVersionEntity.vid);
                statement.bindLong(2, userVersionEntity.value);
                return;
            default:
                UserEntity userEntity = (UserEntity) entity;
                statement.bindLong(1, userEntity.uid);
                String username = userEntity.username;
                if (username == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, username);
                }
                String password = userEntity.password;
                if (password == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, password);
                }
                String uuid = userEntity.uuid;
                if (uuid == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, uuid);
                }
                return;
        }
    }
}
