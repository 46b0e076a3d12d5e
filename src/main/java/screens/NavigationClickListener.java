/*
 * Closes the screen by finishing its activity on every click, whatever view was clicked and
 * whatever kind holds.
 */
package screens;

import android.app.Activity;
import android.view.View;

/** The toolbar's Up button: closes the page screen. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
