package migration;

import androidx.room.migration.Migration;

/** A Room Migration between two schema versions; the databases declare none. */
public abstract class SchemaMigration extends Migration {
    public SchemaMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
