package config;

import app.config.AppConfigEntity;

import com.google.gson.Gson;
import com.quatanix.data.db.appConfig.AppConfigDatabase;
import com.quatanix.data.db.config.ConfigDatabase;

import java.util.ArrayList;
import java.util.List;

import model.AppSettings;
import model.Category;
import model.Item;
import model.RemoteConfig;

/** The VPN profiles by category and the selected one (config database), and the app's settings (app configs). */
public final class ConfigRepository {
    private final Gson gson = new Gson();
    public final ConfigDatabase configs;
    public final AppConfigDatabase appConfigs;

    public ConfigRepository(ConfigDatabase configs, AppConfigDatabase appConfigs) {
        this.configs = configs;
        this.appConfigs = appConfigs;
    }

    public final List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();
        for (String content : configs.getConfigDao().getAll()) {
            categories.add(gson.fromJson(content, Category.class));
        }
        return categories;
    }

    /** Replaces the stored categories with these. */
    public final void saveCategories(List<Category> categories) {
        configs.runInTransaction(() -> {
            configs.getConfigDao().deleteAll();
            for (Category category : categories) {
                configs.getConfigDao().insert(category.id, gson.toJson(category));
            }
        });
    }

    /** The selected profile, or null when none is selected or it is gone. */
    public final Item getActiveProfile() {
        Integer selected = configs.getDefaultConfigDao().getSelected();
        for (Category category : getCategories()) {
            for (Item item : category.items) {
                if (selected != null && item.id == selected) {
                    return item;
                }
            }
        }
        return null;
    }

    public final void setActiveProfile(int itemId) {
        configs.getDefaultConfigDao().setSelected(itemId);
    }

    public final AppSettings getSettings() {
        return new AppSettings(appConfigs.getAppConfigDao().getAll());
    }

    /** Replaces the stored settings with the backend's, each value kept as JSON. */
    public final void saveSettings(List<RemoteConfig.Setting> settings) {
        List<AppConfigEntity> rows = new ArrayList<>();
        for (RemoteConfig.Setting setting : settings) {
            rows.add(new AppConfigEntity(rows.size() + 1, setting.name, gson.toJson(setting.value)));
        }
        appConfigs.runInTransaction(() -> {
            appConfigs.clearAllTables();
            appConfigs.getAppConfigDao().insertAll(rows);
        });
    }

    /** Forgets the stored profiles and the selection. */
    public final void clear() {
        configs.clearAllTables();
    }
}
