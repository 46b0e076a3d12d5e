/*
 * Sets up the tables of one Room database kind from a shared table of name and CREATE-statement
 * pairs. Creating runs each statement, dropping issues a DROP for each name, and validating
 * reparses the statements to find the columns each table should have. Create and open events are
 * passed on to the owning Database. The kind indexes that shared table directly, so only 0 to 3
 * are usable.
 */
package app.db.dao;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import persistence.Database;

/**
 * Creates, drops and checks the tables of one database kind: 0 app configs, 1 texts, 2 configs,
 * 3 the user; the first three keep a version table.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    private static final String VERSION = "CREATE TABLE IF NOT EXISTS `version` (`vid` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`vid`))";
    /**
     * In each row, names sit at even indexes and their CREATE statements at the following odd
     * index. The config row has three pairs, and the user row has one.
     */
    private static final String[][] TABLES = {
            {"app_config", "CREATE TABLE IF NOT EXISTS `app_config` (`id` INTEGER NOT NULL, `name` TEXT, `content` TEXT, PRIMARY KEY(`id`))", "version", VERSION},
            {"text", "CREATE TABLE IF NOT EXISTS `text` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `value` TEXT)", "version", VERSION},
            {"config", "CREATE TABLE IF NOT EXISTS `config` (`id` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))",
                    "default_config", "CREATE TABLE IF NOT EXISTS `default_config` (`id` INTEGER NOT NULL, `config_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "version", VERSION},
            {"user", "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `uuid` TEXT, PRIMARY KEY(`uid`))"},
    };

    public final Database database;
    public final int kind;

    public SchemaDelegate(Database database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Starting at 1 and stepping by 2 visits only the statements. Their IF NOT EXISTS clauses
        // leave tables that are already there untouched.
        for (int i = 1; i < TABLES[kind].length; i += 2) {
            db.execSQL(TABLES[kind][i]);
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        for (int i = 0; i < TABLES[kind].length; i += 2) {
            db.execSQL("DROP TABLE IF EXISTS `" + TABLES[kind][i] + "`");
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        database.created(db);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        database.opened(db);
    }

    /** Each table must be there with the columns its CREATE statement gives. */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (int i = 0; i < TABLES[kind].length; i += 2) {
            TableInfo found = TableInfo.read(db, TABLES[kind][i]);
            // For app_config, the odd parts are 1 app_config, 3 id, 5 name, 7 content and 9 id
            // again from the PRIMARY KEY clause. The key column is therefore checked twice, which
            // does no harm.
            String[] quoted = TABLES[kind][i + 1].split("`");
            // Odd parts are the quoted names: the table's own first, then its columns.
            for (int name = 3; name < quoted.length; name += 2) {
                if (!found.columns.containsKey(quoted[name])) {
                    // Only a missing column fails validation. Column types, extra columns and
                    // extra tables are never compared.
                    return new RoomOpenHelper.ValidationResult(false, TABLES[kind][i] + " lacks column " + quoted[name]);
                }
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
