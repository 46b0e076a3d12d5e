package configdao;

import android.database.Cursor;

import com.quatanix.data.db.config.ConfigDatabase;

/** The selected VPN profile (default_config table, one row). */
public final class DefaultConfigDao {
    public final ConfigDatabase database;

    public DefaultConfigDao(ConfigDatabase database) {
        this.database = database;
    }

    public final void setSelected(int configId) {
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `default_config` (`id`,`config_id`) VALUES (0,?)", new Object[]{configId});
    }

    /** The selected profile's id, or null when none is selected. */
    public final Integer getSelected() {
        try (Cursor rows = database.query("SELECT `config_id` FROM `default_config` WHERE `id` = 0", null)) {
            return rows.moveToNext() ? rows.getInt(0) : null;
        }
    }
}
