/*
 * Lets page script read a string: execute runs FetchStringTask through KotlinUtils.runBlocking and
 * returns its result cast to String.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;

import common.KotlinUtils;

import viewmodels.ConfigViewModel;
import viewmodel.FetchStringTask;

public final class FetchStringBridge {
   public final ConfigViewModel config;

   public FetchStringBridge(ConfigViewModel config) {
      super();
      this.config = config;
   }

   @JavascriptInterface
   public final String execute() {
      return (String)KotlinUtils.runBlocking(new FetchStringTask(this.config, null));
   }
}
