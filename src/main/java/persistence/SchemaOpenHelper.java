package persistence;

import androidx.room.RoomOpenHelper;

/** Room's RoomOpenHelper: creates or checks the schema, by its identity hash, when SQLite opens the file. */
public final class SchemaOpenHelper extends RoomOpenHelper {
    public SchemaOpenHelper(DatabaseConfig config, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }
}
