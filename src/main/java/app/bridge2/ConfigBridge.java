/*
 * Lets page script set the config view model's count; the integer is passed through as given, with
 * no range check.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;

import viewmodels.ConfigViewModel;

public final class ConfigBridge {
   public final ConfigViewModel config;

   public ConfigBridge(ConfigViewModel config) {
      super();
      this.config = config;
   }

   @JavascriptInterface
   public final void execute(int count) {
      this.config.setCount(count);
   }
}
