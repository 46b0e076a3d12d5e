/*
 * Each page title the web view reports becomes the activity's title, so the toolbar follows every
 * page the view loads.
 */
package screens;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the page's title on the screen's toolbar. */
public final class PageChromeClient extends WebChromeClient {
    public final Activity activity;

    public PageChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }
}
