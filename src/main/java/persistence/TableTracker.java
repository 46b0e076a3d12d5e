/*
 * Hands the database, its shadow-table and view maps and the tracked table names unchanged to
 * InvalidationTracker, which notifies observers when those tables change.
 */
package persistence;

import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;

/** Room's InvalidationTracker over the database's tables. */
public final class TableTracker extends InvalidationTracker {
    public TableTracker(Database database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        super(database, shadowTables, viewTables, tables);
    }
}
