/*
 * Lets JavaScript look up one config entry by name and get it back as JSON with a single value
 * key; any exception during lookup or serialization is printed and null is returned instead.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import json.JsonSerializer;

public final class ConfigQueryBridge {
    public final core.AppController app;

    public ConfigQueryBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    @JavascriptInterface
    public final String execute(String key) {
        // Runs before the try, so whatever this throws is not turned into a null result.
        runtime.RuntimeSupport.requireParameter("name", key);
        String json = null;
        try {
            Object obj = this.app.getConfigRepository().getValue();
            runtime.RuntimeSupport.requireNotNull(obj);
            app.config.AppConfigEntity entity = ((configstore.ConfigLookup) obj).findByName(key);
            Map map = new HashMap();
            // An unknown name still yields a map whose value is null, not an exception.
            map.put("value", entity != null ? entity.content : null);
            json = new JsonSerializer().toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
