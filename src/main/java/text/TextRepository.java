package text;

import api.ConfigApi;

import com.quatanix.data.db.appText.AppTextDatabase;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import model.AppTexts;

/** The app's texts: stored (text database) or fetched from the backend and stored with their version. */
public final class TextRepository {
    public final AppTextDatabase database;
    public final ConfigApi api;
    public final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    /** The texts last read in this process, for a screen that starts after them. */
    public volatile AppTexts cache;

    public TextRepository(AppTextDatabase database, ConfigApi api) {
        this.database = database;
        this.api = api;
    }

    /** The stored texts, or null when none are stored. */
    public final List<TextEntity> load() {
        List<TextEntity> texts = database.getAppTextDao().getAll();
        return texts.isEmpty() ? null : texts;
    }

    /** Fetches the texts from the backend and stores them, replacing the stored ones. */
    public final List<TextEntity> fetch() {
        ConfigApi.Texts fetched = api.fetchTexts();
        database.runInTransaction(() -> {
            database.getAppTextDao().deleteAll();
            database.getAppTextDao().insertAll(fetched.texts);
            database.getAppTextExtraDao().insert(new TextVersionEntity(1, fetched.version));
        });
        return fetched.texts;
    }

    public final AppTexts getTexts() {
        List<TextEntity> texts = load();
        cache = new AppTexts(texts == null ? Collections.<TextEntity>emptyList() : texts);
        return cache;
    }
}
