/*
 * Lets page script trigger a refresh: execute builds a RefreshCoroutine and hands it to
 * runBlockingOn with the main dispatcher, discarding the result.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;

import common.KotlinUtils;

import viewmodels.ConfigViewModel;
import kotlinx.coroutines.Dispatchers;

public final class RefreshBridge {
   public final ConfigViewModel config;

   public RefreshBridge(ConfigViewModel config) {
      super();
      this.config = config;
   }

   @JavascriptInterface
   public final void execute() {
      RefreshCoroutine block = new RefreshCoroutine(this, null);
      KotlinUtils.runBlockingOn(Dispatchers.getMain(), block);
   }
}
