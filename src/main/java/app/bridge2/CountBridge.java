/*
 * Lets page script read a count: execute runs FetchCountTask through KotlinUtils.runBlocking and
 * unboxes the returned Number to an int.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;

import common.KotlinUtils;

import viewmodels.ConfigViewModel;
import viewmodel.FetchCountTask;

public final class CountBridge {
   public final ConfigViewModel config;

   public CountBridge(ConfigViewModel config) {
      super();
      this.config = config;
   }

   @JavascriptInterface
   public final int execute() {
      return ((Number)KotlinUtils.runBlocking(new FetchCountTask(this.config, null))).intValue();
   }
}
