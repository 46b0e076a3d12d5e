/*
 * Lets page script reset the config state: execute runs ClearStateCoroutine through
 * KotlinUtils.runBlocking and ignores its result.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;

import common.KotlinUtils;

import viewmodels.ConfigViewModel;

public final class ResetBridge {
   public final ConfigViewModel config;

   public ResetBridge(ConfigViewModel config) {
      super();
      this.config = config;
   }

   @JavascriptInterface
   public final void execute() {
      KotlinUtils.runBlocking(new ClearStateCoroutine(this, null));
   }
}
