package cleanup;

import com.quatanix.data.db.appConfig.AppConfigDatabase;
import com.quatanix.data.db.appText.AppTextDatabase;

/** The data cached from the backend: the app's settings and texts. */
public final class CleanupRepository {
    public final AppConfigDatabase appConfigs;
    public final AppTextDatabase texts;

    public CleanupRepository(AppConfigDatabase appConfigs, AppTextDatabase texts) {
        this.appConfigs = appConfigs;
        this.texts = texts;
    }

    public final void clear() {
        appConfigs.clearAllTables();
        texts.clearAllTables();
    }
}
