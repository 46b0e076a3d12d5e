package sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** SupportSQLiteOpenHelper.Configuration: the context, the file name and the schema callback. */
public final class SqlOpenHelperConfig {
    public final SupportSQLiteOpenHelper.Configuration configuration;

    public SqlOpenHelperConfig(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        this.configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
    }
}
