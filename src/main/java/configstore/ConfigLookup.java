package configstore;

import app.config.AppConfigEntity;

/** The stored app configs, found by name. */
public interface ConfigLookup {
    AppConfigEntity findByName(String name);
}
