/*
 * Exposes the user view model's primary value to page script. get runs ReadPrimaryValueCoroutine
 * through runBlockingOn with the main dispatcher and returns its String result, which may be null.
 * set launches SetPrimaryTask in the view model's scope and does not wait for it to finish.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;


import common.KotlinUtils;

import viewmodel.SetPrimaryTask;
import viewmodel.UserViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

public final class PrimaryUserBridge {
   public final UserViewModel user;

   public PrimaryUserBridge(UserViewModel user) {
      super();
      this.user = user;
   }

   @JavascriptInterface
   public final String get() {
      ReadPrimaryValueCoroutine block = new ReadPrimaryValueCoroutine(this, null);
      return (String)KotlinUtils.runBlockingOn(Dispatchers.getMain(), block);
   }

   @JavascriptInterface
   public final void set(String value) {
      UserViewModel user = this.user;
      KotlinUtils.launch(ViewModelKt.getViewModelScope(user), null, new SetPrimaryTask(user, value, null), 3);
   }
}
